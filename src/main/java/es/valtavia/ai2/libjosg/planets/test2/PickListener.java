/*
 * Prints the name of the hit that the bound viewer reports for each left click on its canvas. Each
 * instance serves exactly one canvas.
 */
package es.valtavia.ai2.libjosg.planets.test2;

import es.valtavia.ai2.libjosg.viewer.Hit;
import es.valtavia.ai2.libjosg.viewer.IViewerContainer;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class PickListener implements MouseListener {
	private IViewerContainer _canvas3d;
	
	public PickListener(IViewerContainer canvas3d) {
		_canvas3d=canvas3d;
	}
	
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			// The click's pixel coordinates are passed straight to the viewer's pick; other
			// buttons are ignored.
			Hit hit = _canvas3d.getOSGViewer().pick(e.getX(), e.getY());
			System.out.println("Hit1:" + hit.getName());
		}
	}
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

}
