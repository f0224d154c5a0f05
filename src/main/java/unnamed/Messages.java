/*
 * Romanian user-facing texts for dialog titles and outcome messages, kept as constants so screens
 * can share the same wording.
 */
package unnamed;

public final class Messages {
	public static final String total = "Total";
	public static final String atentie = "Atentie";
	public static final String confirmare = "Confirmare";
	public static final String succes = "Succes";
	public static final String eroare = "Eroare";
	public static final String operatieExecutata = "Operatie executata cu succes";
	public static final String operatieEsuata = "Operatie esuata";
	public static final String valoareIncorecta = "Valoare incorecta";
	public static final String nuPotContinua = "Nu pot continua";
}
