/*
 * Starts the program by building the example window and showing it.
 */
package es.valtavia.ai2.libjosg.manipulator.example4;

public class MainGUI 
{
	public static void main(String[] args) {
		new GUI().setVisible(true);

	}

}
