/*
 * Entry point that creates the shader demo frame and shows it.
 */
package es.valtavia.ai2.osgvp.core.program;

public class MainGUI {

	public static void main(String[] args) {

		new GUI().setVisible(true);

	}

}
