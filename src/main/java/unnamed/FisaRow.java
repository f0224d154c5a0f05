package unnamed;

public final class FisaRow {
	public String name;
	public double firstAmount;
	public double secondAmount;
	public String description;
	public double thirdAmount;
}
