package unnamed;

public final class CentralizatorRow {
	public String name;
	public String code;
	public String description;
	public int firstAmount;
	public double secondAmount;
	public double thirdAmount;
	public double fourthAmount;
	public double fifthAmount;
}
