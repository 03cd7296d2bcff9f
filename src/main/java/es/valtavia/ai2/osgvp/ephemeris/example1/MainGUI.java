/*
 * Entry point that creates the ephemeris demo frame and shows it.
 */
package es.valtavia.ai2.osgvp.ephemeris.example1;

public class MainGUI {

	public static void main(String[] args) {
		new GUI().setVisible(true);

	}

}
