/*
 * A date-range bar, prefilled from the first of the current month to today, that calls confirm on
 * the given Refreshable when its show button is pressed. Both getters parse with the shared date
 * pattern and return null for a blank or invalid field, so callers must handle null before
 * querying.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class PeriodPanel extends JPanel implements ActionListener {
	private Refreshable refreshable;
	private JTextField startField = new JTextField(8);
	private JTextField stopField = new JTextField(8);

	public PeriodPanel(Refreshable refreshable) {
		this.refreshable = refreshable;
		Calendar day = Calendar.getInstance();
		stopField.setText(DateFormats.dateFormat.format(day.getTime()));
		// The stop text is written first because this same Calendar is then moved back to day 1 to
		// give the start.
		day.set(Calendar.DAY_OF_MONTH, 1);
		startField.setText(DateFormats.dateFormat.format(day.getTime()));
		JButton showButton = new JButton("Afisare");
		showButton.addActionListener(this);
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(new JLabel("De la"));
		add(startField);
		add(new JLabel("Pana la"));
		add(stopField);
		add(showButton);
	}

	public final Timestamp getStart() {
		Date start = DateParser.parse(startField.getText(), DateFormats.dateFormat.toPattern());
		// The pattern has no time part, so this is midnight at the beginning of the start day.
		return start != null ? new Timestamp(start.getTime()) : null;
	}

	// the day after the stop date, so that the stop day is included
	public final Timestamp getStop() {
		Date stop = DateParser.parse(stopField.getText(), DateFormats.dateFormat.toPattern());
		if (stop == null)
			return null;
		Calendar day = Calendar.getInstance();
		day.setTime(stop);
		// Calendar.add rolls month and year over, so a stop on the 31st becomes midnight on the
		// 1st of the next month, usable as an exclusive upper bound.
		day.add(Calendar.DATE, 1);
		return new Timestamp(day.getTimeInMillis());
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		refreshable.confirm();
	}
}
