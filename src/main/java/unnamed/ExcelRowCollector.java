/*
 * Collects rows reported by an Excel reader callback into lists of valid and invalid rows.
 * onRowStart opens a fresh ExcelRow, onCell cleans each cell and stores it by column position, and
 * onRowEnd files the row by its required fields. Calls must come in that order, since currentRow
 * is null outside a row.
 */
package unnamed;

import java.util.Vector;

import ro.deversoft.utils.noarch.Validators;

final class ExcelRowCollector implements ExcelRowListener {
	private ExcelRow currentRow;
	private String dateFormat;
	private Vector validRows;
	private Vector invalidRows;

	ExcelRowCollector(String dateFormat, Vector validRows, Vector invalidRows) {
		this.dateFormat = dateFormat;
		this.validRows = validRows;
		this.invalidRows = invalidRows;
	}

	@Override
	public final void onSheetStart(String name) {
	}

	@Override
	public final void onSheetEnd() {
	}

	@Override
	public final void onRowStart() {
		currentRow = new ExcelRow();
	}

	@Override
	public final void onRowEnd() {
		// A row whose four key fields all stayed null is dropped, so blank sheet lines count as
		// neither valid nor invalid.
		boolean isEmpty = currentRow.cardNumber == null && currentRow.lastName == null && currentRow.balance == null
				&& currentRow.cas == null;
		if (!isEmpty) {
			// A row is valid only with a non-empty card number and CAS, a last name and a parsed
			// balance. For example, card "123" with an unparseable balance lands in invalidRows.
			boolean isValid = currentRow.cardNumber != null && currentRow.cardNumber.length() > 0
					&& currentRow.lastName != null && currentRow.balance != null && currentRow.cas != null
					&& currentRow.cas.length() > 0;
			if (isValid)
				validRows.add(currentRow);
			else
				invalidRows.add(currentRow);
		}
		currentRow = null;
	}

	@Override
	public final void onCell(int rowIndex, int column, String text) {
		String value = text.trim().replaceAll("`", "");
		currentRow.lineNumber = rowIndex + 1;
		switch (column) {
		case 0:
			// Keeps only digits and dots, so "12-34 5" becomes "12345".
			value = value.replaceAll("[^\\d.]", "");
			value = value.trim();
			currentRow.cardNumber = value;
			break;

		case 1:
			value = value.replaceAll("[^\\d.]", "");
			value = value.trim();
			currentRow.cas = value;
			break;

		case 2:
			currentRow.firstName = value;
			break;

		case 3:
			currentRow.lastName = value;
			break;

		case 4:
			if (Validators.correctDouble(value))
				currentRow.balance = Double.parseDouble(value);
			break;

		case 5:
			currentRow.phone = value;
			break;

		case 6:
			currentRow.birthDate = DateParser.parse(value, dateFormat);
			break;

		case 7:
			currentRow.nameDay = DateParser.parse(value, dateFormat);
			break;
		}
	}
}
