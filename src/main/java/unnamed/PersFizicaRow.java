package unnamed;

public final class PersFizicaRow {
	public String name;
	public String code;
	public String description;
	public String note;
}
