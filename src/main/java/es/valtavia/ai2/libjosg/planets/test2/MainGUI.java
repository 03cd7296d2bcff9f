/*
 * Entry point that builds the two-viewer split test window and shows it.
 */
package es.valtavia.ai2.libjosg.planets.test2;

public class MainGUI {

	public static void main(String[] args) {
		new GUI().setVisible(true);
	}

}
