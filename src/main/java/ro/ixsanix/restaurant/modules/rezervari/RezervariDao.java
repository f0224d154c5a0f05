/*
 * Reads and writes room bookings stored in the calendar table, along with hotel groups, associated
 * rooms, per-booking table entries and report queries over sales and clients. The constructor runs
 * buildPreparedStatements, which caches its statements on the shared Database. Most instance
 * methods then bind parameters to one of those cached statements and run it. A few report methods
 * instead build SQL text on each call, through SqlQueries or a caller-supplied Connection. Result
 * rows are copied into plain holder objects (CalendarEntry, RoomOccupancy, RoomSale and others),
 * which are returned in Vectors or in an insertion-ordered map.
 */
package ro.ixsanix.restaurant.modules.rezervari;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import unnamed.CalendarOrder;
import unnamed.AssociatedRoom;
import unnamed.RoomOccupancy;
import unnamed.HotelGroup;
import unnamed.ClientNationality;
import unnamed.RoomSale;
import unnamed.CalendarEntry;
import unnamed.Database;
import unnamed.PreparedStatementProvider;
import unnamed.SqlQueries;

/**
 * The statements are shared fields, so the parameters one call binds stay in place until the next
 * call binds its own.
 */
public class RezervariDao implements PreparedStatementProvider {

    /**
     * Statements are prepared right away, so the Database passed in must already be able to
     * prepare them when the DAO is built.
     */
    public RezervariDao(Database database) {
        this.database = database;
        buildPreparedStatements();
    }

    /**
     * Assigns the statement fields. Many queries use the pattern (col = ? or ? = -1): a caller
     * binds the same value to both placeholders, and passing -1 switches that filter off.
     */
    @Override
    public void buildPreparedStatements() {
        selectAssociated = database.prepare("select * from hotel_camere_asociate where id_host = ?");
        deleteAssociated = database.prepare("delete from hotel_camere_asociate where id_host = ?");
        insertAssociated = database.prepare("insert into hotel_camere_asociate ( id_host, id_guest ) values (?,?)");
        updateTarifBlocat = database.prepare("update calendar set tarif_blocat = ? where id = ?");
        updateTarif = database.prepare("update calendar set tarif = ? where id = ?");
        updateAgentie = database.prepare("update calendar set id_agentie = ? where id = ?");
        updateNumarPersoane = database.prepare("update calendar set numar_persoane = ? where id = ?");
        updateGrup = database.prepare("update calendar set id_grup = ? where id = ?");
        updateOrder = database.prepare("update calendar set id_order = ? where id = ?");
        updateSex = database.prepare("update calendar set sex = ? where id = ?");
        updateNrFisa = database.prepare("update calendar set nr_fisa = ? where id = ?");
        selectNrFisa = database.prepare("select nr_fisa from calendar where id = ?");
        selectStatus = database.prepare("select status from calendar where id = ?");
        // Moves every booking of one order that is in status 4 or 5 to status 6, in a single
        // statement.
        updateStatusByOrder = database.prepare("update calendar set status = 6 where id_order = ? and (status = 4 or status = 5)");
        selectStart = database.prepare("select start from calendar where id = ?");
        selectStop = database.prepare("select stop from calendar where id = ?");
        // Binding -1 to both id placeholders returns every row with the status. Binding a real id
        // to both narrows the result to that row.
        selectByStatus = database.prepare("select id, id_table, id_product, id_order from calendar where status = ? and (id = ? or ? = -1)");
        insertMese = database.prepare("insert into rezervari_mese ( id_calendar, id_product, persoane ) values ( ?,?,? ) ");
        deleteMese = database.prepare("delete from rezervari_mese where id_calendar = ?");
        updateClient = database.prepare("update calendar set id_client = ? where id = ?");
        updateProduct = database.prepare("update calendar set id_product = ? where id = ?");
        updatePromotion = database.prepare("update calendar set id_promotie = ? where id = ?");
        // New calendar rows always get status 2. The fourteen placeholders follow the column list
        // in order, skipping status.
        insertCalendar = database.prepare("insert into calendar(id_table, detalii, id_client, status, start, stop, id_product, id_promotie, sex, tarif, id_agentie, numar_persoane, id_grup, id_order, avans ) values (?, ?, ?, 2, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        updateStatus = database.prepare("update calendar set status = ? where id = ?");
        updateStart = database.prepare("update calendar set start = ? where id = ?");
        updateStop = database.prepare("update calendar set stop = ? where id = ?");
        updateDetalii = database.prepare("update calendar set detalii = ? where id = ?");
        updateAvans = database.prepare("update calendar set avans = ? where id = ?");
        updateStornatAvans = database.prepare("update calendar set stornat_avans = ? where id = ?");
        // Nullable keys are coalesced to -1, so mapCalendar reads -1 rather than the 0 that getInt
        // gives for NULL. The aliases here (id_promo, id_agen, id_grp, id_ord, nume_camera,
        // id_camera, detalii_rezervare) are the names mapCalendar reads.
        final String CALENDAR_SELECT = "select calendar.status, id_client, calendar.id, start, stop, id_product, coalesce(id_promotie, -1) as id_promo, sex, tarif, coalesce(id_agentie, -1) as id_agen, numar_persoane, tarif_blocat, coalesce(id_grup, -1) as id_grp, coalesce(id_order, -1) as id_ord, tables.label as nume_camera, tables.id as id_camera, avans, stornat_avans, stornat_avans_bf, calendar.detalii as detalii_rezervare from calendar inner join tables on calendar.id_Table = tables.id";
        // Overlap test: a booking matches when it starts strictly before the window end and stops
        // at or after the window start.
        searchCalendar = database.prepare(CALENDAR_SELECT + " where (id_table = ? or ? = -1) and start < ? and stop >= ? and (id_order = ? or ? = -1) and (id_grup = ? or ? = -1)");
        selectCalendarById = database.prepare(CALENDAR_SELECT + " where calendar.id = ?");
        // Only bookings in status 4 or 5 with a positive order id are returned. Binding -1 for the
        // client returns them for all clients.
        selectActiveBookings = database.prepare(CALENDAR_SELECT + " where calendar.status in (4, 5) and ( id_client = ? or ? = -1) and id_order > 0 ");
        deleteCalendarStmt = database.prepare("delete from calendar where id = ?");
        updateTable = database.prepare("update calendar set id_table = ? where id = ?");
        // Both bounds are inclusive, statuses 6, 4 and 5 count as occupying, and rooms are joined
        // to their location to build the long name. Rows are ordered by start, then by short room
        // label.
        selectOccupancy = database.prepare("select calendar.sex, tables.label || ' - ' || locations.name as camera_long, tables.label as camera_short, id_client, tables.virtuala,  calendar.id as id_calendar, tables.id as id_table, id_order, start, stop, tarif from calendar inner join tables on calendar.id_table = tables.id inner join locations on tables.id_locatie = locations.id where start <= ? and stop >= ? and calendar.status in ( 6,4,5) order by start, camera_short");
        insertGroup = database.prepare("insert into hotel_groups(nume_group, id_agentie, status) values ( ?, ?, 1)");
        updateGroup = database.prepare("update hotel_groups set nume_group = ?, id_agentie = ?, status = ? where id = ?");
        // Status 1 marks an active group, and insertGroup always creates groups with that status.
        selectActiveGroups = database.prepare("select * from hotel_groups where status = 1");
        selectGroup = database.prepare("select * from hotel_groups where id = ?");
        updateStornatAvans = database.prepare("update calendar set stornat_avans = true where id = ?");
        updateStornatAvansBf = database.prepare("update calendar set stornat_avans_bf = true where id = ?");
    }

    /**
     * Counts client references on bookings that are linked to both an order and a client record
     * and that overlap start..stop inclusively. For example, three overlapping bookings of one
     * client give 3, or 1 when distinct is true. The query yields a single row, so the loop just
     * keeps its value. The bounds are inserted as Timestamp text.
     */
    public final int countClients(boolean distinct, final Timestamp start, final Timestamp stop) throws SQLException {
        int nr = 0;
        ResultSet rs = SqlQueries.executeQuery("select count(" + (distinct ? "distinct " : "") + "calendar.id_client) from calendar" +
                " inner join orders on calendar.id_order = orders.id" +
                " inner join clienti on calendar.id_client = clienti.id" +
                " where stop >= '" + start + "' and start <= '" + stop + "'", database);
        while (rs.next()) {
            nr = rs.getInt(1);
        }
        rs.close();
        return nr;
    }

    /**
     * The flag is stored as 1 or 0. mapCalendar treats only the value 1 as locked.
     */
    public final void setTarifBlocat(boolean status, int calendar) throws SQLException {
        updateTarifBlocat.setInt(1, status ? 1 : 0);
        updateTarifBlocat.setInt(2, calendar);
        updateTarifBlocat.execute();
    }

    /**
     * Any id of 0 or below writes NULL, which unlinks the booking. For example, setOrder(0, 17)
     * clears the order on calendar 17.
     */
    public final void setOrder(int idComanda, int calendar) throws SQLException {
        if (idComanda > 0)
            updateOrder.setInt(1, idComanda);
        else updateOrder.setNull(1, Types.INTEGER);
        updateOrder.setInt(2, calendar);
        updateOrder.execute();
    }


    /**
     * Only id_guest is read from each row. A host with no rows gives an empty Vector.
     */
    public final Vector<AssociatedRoom> findAssociatedGuests(int host) throws SQLException {
        Vector<AssociatedRoom> guests = new Vector<AssociatedRoom>();
        selectAssociated.setInt(1, host);
        ResultSet resultSet = selectAssociated.executeQuery();
        AssociatedRoom guest;
        while (resultSet.next()) {
            guest = new AssociatedRoom();
            guest.guestId = resultSet.getInt("id_guest");
            guests.add(guest);
        }
        resultSet.close();
        return guests;
    }


    /**
     * Sums quantity_float * ppu per room, client, company, product, VAT rate and status. With
     * withIncasari, sales are joined to their payment and payment type, kept only when paid
     * strictly between start and stop, and grouped further by payment time and type. Without it,
     * start and stop are ignored, and only unpaid sales (id_plata null) of orders with status 1
     * are returned. Runs on the caller's Connection, not the cached statements.
     */
    public static Vector<RoomSale> findSales(final Timestamp start, final Timestamp stop, Connection conn, boolean withIncasari) throws SQLException {
        ResultSet rs = SqlQueries.executeConnectionQuery("select "
        + (withIncasari ? " rest_incasari.dateadd as dataincasarii," : "")
        + (withIncasari ? " tip_plata.name as tipplata_nume, tip_plata.id as tipplata_id, " : "")
        + " tables.label as camera_nume, tables.id as camera_id, calendar.id_client as id_cazat, coalesce(calendar.id_agentie, -1) as id_firma, products.label as produs_nume, products.id as produs_id, calendar.status, sum(sales.quantity_float * sales.ppu) as suma, tva.cota as cota_tva from "
        + " sales inner join orders on sales.id_order = orders.id "
        + " inner join tables on tables.id = orders.id_table inner join calendar on orders.id = calendar.id_order "
        + " inner join products on sales.id_product = products.id "
        + " inner join subcategories on products.id_subcategory = subcategories.id "
        + " inner join tva on subcategories.id_tva = tva.id "
        + (withIncasari ? " inner join rest_incasari on sales.id_plata = rest_incasari.id " : "")
        + (withIncasari ? " inner join tip_plata on rest_incasari.id_tip_plata = tip_plata.id ": "")
        + " where 1 = 1 " + (withIncasari ? (" AND rest_incasari.dateadd > '" + start + "' and rest_incasari.dateadd < '" + stop + "' ") : " AND orders.status = 1")
        + (withIncasari ? "" : " AND sales.id_plata is null")
        + " group by "
                + (withIncasari ? " rest_incasari.dateadd ," : "")
                + (withIncasari ? " tip_plata.name, tip_plata.id ," : "")
                + " tables.label, tables.id, calendar.id_client, calendar.id_agentie, products.label, products.id, tva.cota, calendar.status order by "
                + (withIncasari ? "date(dateadd)," : "")
                + " tables.label, products.label", conn);
        RoomSale sale;
        Vector<RoomSale> list = new Vector<RoomSale>();
        while (rs.next()) {
            sale = new RoomSale();
            sale.roomName = rs.getString("camera_nume");
            // The payment columns exist only in the withIncasari query, so reading them otherwise
            // would throw SQLException.
            if (withIncasari) {
                sale.paymentDate = rs.getTimestamp("dataincasarii");
                sale.paymentTypeName = rs.getString("tipplata_nume");
            }
            sale.guestId = rs.getInt("id_cazat");
            // id_firma is coalesced to -1 in SQL, so a booking without an agency yields -1 here.
            sale.companyId = rs.getInt("id_firma");
            sale.productName = rs.getString("produs_nume");
            sale.vatRate = rs.getDouble("cota_tva");
            sale.amount = rs.getDouble("suma");
            sale.status = rs.getInt("status");
            list.add(sale);
        }
        rs.close();
        return list;
    }

    /**
     * Takes the calendar id first but binds it second, as the WHERE parameter.
     */
    public final void setTable(int calendar, int table) throws SQLException {
        updateTable.setInt(1, table);
        updateTable.setInt(2, calendar);
        updateTable.execute();
    }


    /**
     * Removes only the calendar row with this id. Its rezervari_mese rows have a separate
     * statement, deleteMese.
     */
    public final void deleteCalendar(int id) throws SQLException {
        deleteCalendarStmt.setInt(1, id);
        deleteCalendarStmt.execute();
    }


    /**
     * Lists each client once whose order-linked bookings overlap start..stop inclusively, with
     * name and country fields. Because every join is inner, a client without a person record or a
     * country row is left out.
     */
    public final Vector<ClientNationality> findClients(final Timestamp start, final Timestamp stop) throws SQLException {
        ResultSet rs = SqlQueries.executeQuery("select distinct calendar.id_client as id, persoane_fizice.nume, persoane_fizice.prenume, cetatenie, nationalitate, tari.nume as tara from persoane_fizice"
                + " inner join clienti on clienti.idpersfizica = persoane_fizice.id "
                + " inner join calendar on calendar.id_client = clienti.id "
                + " inner join orders on calendar.id_order = orders.id "
                + " inner join tari on persoane_fizice.idtara = tari.id"
                + " where stop >= '" + start + "' and start <= '" + stop + "'", database);
        Vector<ClientNationality> clients = new Vector<ClientNationality>();
        while (rs.next()) {
            ClientNationality c = new ClientNationality();
            c.citizenship = rs.getString("cetatenie");
            c.nationality = rs.getString("nationalitate");
            c.country = rs.getString("tara");
            c.lastName = rs.getString("nume");
            c.firstName = rs.getString("prenume");
            c.id = rs.getInt("id");
            clients.add(c);
        }
        rs.close();
        return clients;
    }

    /**
     * The ResultSet must already be positioned on a hotel_groups row. id_agentie is not coalesced
     * in these queries, so a NULL agency reads as 0.
     */
    public static HotelGroup mapGroup(ResultSet resultSet) throws SQLException {
        final HotelGroup group = new HotelGroup();
        group.name = resultSet.getString("nume_group");
        group.agencyId = resultSet.getInt("id_agentie");
        group.id = resultSet.getInt("id");
        group.status = resultSet.getInt("status");
        return group;
    }

    /**
     * Binds the window end first and the start second, to match the query's start <= ? and stop >=
     * ? order. For example, a booking from day 10 to day 12 appears for a window from day 12 to
     * day 15, because both bounds are inclusive.
     */
    public final Vector<RoomOccupancy> findOccupancy(Timestamp von, Timestamp bis) throws SQLException {
        RoomOccupancy occupancyData;
        Vector<RoomOccupancy> list = new Vector<RoomOccupancy>();
        selectOccupancy.setTimestamp(1, bis);
        selectOccupancy.setTimestamp(2, von);
        ResultSet rs = selectOccupancy.executeQuery();
        while (rs.next()) {
            String nume = rs.getString("camera_long");
            String numeScurt = rs.getString("camera_short");
            occupancyData = new RoomOccupancy();
            Timestamp start = rs.getTimestamp("start");
            Timestamp stop = rs.getTimestamp("stop");
            occupancyData.stop = stop;
            occupancyData.start = start;
            occupancyData.clientId = rs.getInt("id_client");
            occupancyData.roomLongName = nume;
            occupancyData.roomShortName = numeScurt;
            occupancyData.calendarId = rs.getInt("id_calendar");
            occupancyData.tableId = rs.getInt("id_table");
            occupancyData.orderId = rs.getInt("id_order");
            occupancyData.tarif = rs.getDouble("tarif");
            // Any non-zero virtuala value marks the room as virtual.
            occupancyData.virtual = rs.getInt("virtuala") != 0;
            list.add(occupancyData);
        }
        rs.close();
        return list;
    }


    /**
     * Public, so code outside this class can bind and run these statements directly. Because they
     * are shared, every placeholder must be rebound before each execution.
     */
    public PreparedStatement insertCalendar, updateProduct, updatePromotion, deleteMese, updateClient,
            updateStatusByOrder, selectStatus, selectNrFisa,
            updateNrFisa, updateSex, insertGroup, selectActiveGroups, updateGroup,
            selectGroup, updateTarif, updateAgentie, updateNumarPersoane, updateGrup,
            insertAssociated, deleteAssociated, selectCalendarById, selectActiveBookings,
            updateDetalii, updateAvans, updateStornatAvans, updateStornatAvansBf;
    /**
     * These statements are reached only through this class's methods.
     */
    private PreparedStatement updateStatus, updateStart, updateStop, searchCalendar,
            deleteCalendarStmt, insertMese, selectByStatus, selectStart, selectStop, updateTable,
            selectOccupancy, updateOrder, updateTarifBlocat, selectAssociated;
    public Database database;


    /**
     * Like setStart and setStatus, takes the calendar id first but binds it last.
     */
    public final void setStop(int calendar, Timestamp stop) throws SQLException {
        updateStop.setTimestamp(1, stop);
        updateStop.setInt(2, calendar);
        updateStop.execute();
    }

    public final void setStart(int calendar, Timestamp start) throws SQLException {
        updateStart.setTimestamp(1, start);
        updateStart.setInt(2, calendar);
        updateStart.execute();
    }

    public final void setStatus(int calendar, int status) throws SQLException {
        updateStatus.setInt(1, status);
        updateStatus.setInt(2, calendar);
        updateStatus.execute();
    }

    /**
     * Returns null when no row has this id, or when the stored start is NULL.
     */
    public final Timestamp getStart(int id) throws SQLException {
        Timestamp start = null;
        selectStart.setInt(1, id);
        ResultSet rs = selectStart.executeQuery();
        if (rs.next())
            start = rs.getTimestamp(1);
        rs.close();
        return start;
    }

    /**
     * Returns null when no row has this id, or when the stored stop is NULL.
     */
    public final Timestamp getStop(int id) throws SQLException {
        Timestamp stop = null;
        selectStop.setInt(1, id);
        ResultSet rs = selectStop.executeQuery();
        if (rs.next())
            stop = rs.getTimestamp(1);
        rs.close();
        return stop;


    }

    /**
     * Binds -1 to both id placeholders, which switches the id filter off and returns every booking
     * with this status.
     */
    public final Vector<CalendarOrder> findByStatus(int status) throws SQLException {
        CalendarOrder cde;
        Vector<CalendarOrder> comenzi = new Vector<CalendarOrder>();
        selectByStatus.setInt(1, status);
        selectByStatus.setInt(2, -1);
        selectByStatus.setInt(3, -1);
        ResultSet rs = selectByStatus.executeQuery();
        while (rs.next()) {
            cde = new CalendarOrder();
            cde.id = rs.getInt("id");
            cde.tableId = rs.getInt("id_table");
            cde.orderId = rs.getInt("id_order");
            comenzi.add(cde);
        }
        rs.close();
        return comenzi;
    }


    /**
     * Inserts one rezervari_mese row linking the calendar entry to a product and a person count.
     */
    public final void addMese(int calendar, int idProdus, int numar) throws SQLException {
        insertMese.setInt(1, calendar);
        insertMese.setInt(2, idProdus);
        insertMese.setInt(3, numar);
        insertMese.execute();
    }



    /**
     * Binds each filter twice for the -1 pattern, and binds the window end before the start. For
     * example, tableId 5 with order and grup set to -1 returns every overlapping booking of table
     * 5. The map is keyed by calendar id and keeps the query's row order. It is wrapped as
     * synchronized.
     */
    public final Map<Integer, CalendarEntry> findCalendarMap(Timestamp start, Timestamp stop, int tableId, int order, int grup) throws SQLException {
        Map<Integer, CalendarEntry> calendare = Collections.synchronizedMap(new LinkedHashMap<Integer, CalendarEntry>());
        searchCalendar.setInt(1, tableId);
        searchCalendar.setInt(2, tableId);
        searchCalendar.setTimestamp(3, stop);
        searchCalendar.setTimestamp(4, start);
        searchCalendar.setInt(5, order);
        searchCalendar.setInt(6, order);
        searchCalendar.setInt(7, grup);
        searchCalendar.setInt(8, grup);
        ResultSet rs = searchCalendar.executeQuery();
        while (rs.next()) {
            CalendarEntry cal = mapCalendar(rs);
            calendare.put(cal.id, cal);
        }
        rs.close();
        return calendare;
    }

    /**
     * Expects the aliases from CALENDAR_SELECT. Promotion, agency, order and group are -1 when
     * unset, because of the coalesce in SQL.
     */
    public static CalendarEntry mapCalendar(ResultSet rs) throws SQLException {
        CalendarEntry cal = new CalendarEntry();
        cal.status = rs.getInt("status");
        cal.clientId = rs.getInt("id_client");
        cal.id = rs.getInt("id");
        cal.start = rs.getTimestamp("start");
        cal.stop = rs.getTimestamp("stop");
        cal.productId = rs.getInt("id_product");
        cal.promotionId = rs.getInt("id_promo");
        cal.sex = rs.getInt("sex");
        cal.agencyId = rs.getInt("id_agen");
        cal.orderId = rs.getInt("id_ord");
        cal.groupId = rs.getInt("id_grp");
        cal.personCount = rs.getInt("numar_persoane");
        cal.tarif = rs.getDouble("tarif");
        // Only 1 counts as locked. Any other stored value, NULL included, reads as unlocked.
        cal.tarifLocked = rs.getInt("tarif_blocat") == 1;
        cal.roomName = rs.getString("nume_camera");
        cal.details = rs.getString("detalii_rezervare");
        cal.roomId = rs.getInt("id_camera");
        cal.advance = rs.getDouble("avans");
        cal.advanceReversed = rs.getBoolean("stornat_avans");
        cal.advanceReversedBf = rs.getBoolean("stornat_avans_bf");
        return cal;
    }

}
