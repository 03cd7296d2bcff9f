/*
 * Starts the polyline extrusion demo by creating the frame and showing it.
 */
package es.valtavia.ai2.osgvp.features.polylineextrusion;

public class MainGUI {
	public static void main(String[] args){
		GUI gui = new GUI();
		gui.setVisible(true);
	}
}
