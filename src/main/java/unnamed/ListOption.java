/*
 * Selectable option that shows its label as its text, while equality depends on id alone.
 */
package unnamed;

public final class ListOption {
	public int id;
	public String code;
	public String label;

	public final String getCode() {
		return code;
	}

	@Override
	public final String toString() {
		return label;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ListOption)) {
			return false;
		} else {
			ListOption otherOption = (ListOption) obj;
			// Code and label are ignored here, so any two options with equal ids match.
			return otherOption.id == id;
		}
	}
}
