package es.valtavia.ai2.libjosg.planets.example3;

public class MainGUI {

	/**
	 * Builds the frame, which also starts the animator, and then shows it.
	 */
	public static void main(String[] args) {
		// creamos la interfaz de ejemplo
		new GUI().setVisible(true);
	}
}
