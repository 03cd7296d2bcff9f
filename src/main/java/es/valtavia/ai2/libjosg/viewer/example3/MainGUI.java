/*
 * Starts the mouse-picking example: the GUI constructor builds the viewer and scene, then the
 * frame is shown.
 */
package es.valtavia.ai2.libjosg.viewer.example3;

public class MainGUI {

	public static void main(String[] args) {
		new GUI().setVisible(true);

	}

}
