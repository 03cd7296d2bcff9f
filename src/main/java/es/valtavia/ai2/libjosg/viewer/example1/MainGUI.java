package es.valtavia.ai2.libjosg.viewer.example1;

public class MainGUI {

	/**
	 * The frame starts the animator while it is being built; it only becomes visible here.
	 */
	public static void main(String[] args) {

		// creamos la interfaz de ejemplo
		new GUI().setVisible(true);
	}

}
