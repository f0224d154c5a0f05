/*
 * Swing panel holding one tabbed pane that fills the whole panel, with four tabs: rooms, the
 * HotelCazariReport, the booking diagram and a CazariReport list. initialize builds and adds each
 * tab, then copies this panel's userLogInterface into every tab. It then lays out the pane and
 * initializes the diagram last.
 */
package ro.ixsanix.restaurant.modules.rezervari;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

import ro.ixsanix.restaurant.gui.hotel.HotelCamerePanel;
import ro.ixsanix.restaurant.gui.hotel.HotelCazariReport;

import unnamed.ShowListener;
import unnamed.BasePanel;

public class RezervariPanel extends BasePanel implements ShowListener {

    private JTabbedPane _tabbedPane = null;
    private ListaRezervariPanel rezervariPanel;
    private HotelCamerePanel camerePanel;
    public HotelCazariReport cazariReport;
    @Override
    public void initialize() {
        _tabbedPane = new JTabbedPane();
        camerePanel = new HotelCamerePanel();
        camerePanel.initialize();
        _tabbedPane.add("Camere", camerePanel);


        cazariReport = new HotelCazariReport(this, this);
        cazariReport.initialize();
        _tabbedPane.add(cazariReport.getName(), cazariReport);

        rezervariPanel = new ListaRezervariPanel(this, this);
        _tabbedPane.add("Diagrama", rezervariPanel);

        final CazariReport listaCazari = new CazariReport();
        listaCazari.initialize();
        _tabbedPane.add(listaCazari.getName(), listaCazari);



        // Each tab component must be a BasePanel, or the cast throws ClassCastException. The loop
        // runs after all four tabs exist, so each one receives the log interface.
        int tabCount = _tabbedPane.getTabCount();
        for (int i = 0; i < tabCount; ++i) {
            final BasePanel panel = (BasePanel) _tabbedPane.getComponentAt(i);
            panel.userLogInterface = this.userLogInterface;
        }

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(_tabbedPane, gridBagConstraints);

        // Unlike the other tabs, the diagram is initialized only after the tabbed pane has been
        // added to this panel.
        rezervariPanel.initialize();
    }

    /**
     * Nothing is refreshed when the panel is shown.
     */
    @Override
    public final void onShow() {

    }
}
