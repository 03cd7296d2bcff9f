/*
 * Builds viewer containers of two kinds and registers each one with one JOGL Animator held by a
 * lazily created singleton. Callers get the factory through getInstance, create viewers, then call
 * startAnimator; a flag keeps start from running twice.
 */
package es.valtavia.ai2.libjosg.viewer;

import com.jogamp.opengl.util.Animator;

public class ViewerFactory {
	/**
	 * Integer codes accepted by createViewer; any other value yields null.
	 */
	public static class VIEWER_TYPE{
		public final static int CANVAS_VIEWER = 0;
		public final static int JPANEL_VIEWER = 1;
	}
	private static ViewerFactory _instance = null;
    private Animator _animator = new Animator();
    private boolean  _animatorStarted = false;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ViewerFactory getInstance(){
		if(_instance == null)
			_instance = new ViewerFactory();
		return _instance;
	}

	public IViewerContainer createViewer(int viewerType){
		return createViewer(viewerType, null);
	}

	/**
	 * The container shows the given viewer, or a new one when it is null.
	 */
	public IViewerContainer createViewer(int viewerType, OSGViewer viewer){
		IViewerContainer canvas = null;
		switch(viewerType){
			case VIEWER_TYPE.CANVAS_VIEWER:
				canvas = new CanvasViewer(viewer);
				break;
			case VIEWER_TYPE.JPANEL_VIEWER:
				canvas = new JPanelViewer(viewer);
				break;
			default:
				// An unknown type returns null before anything is added to the animator.
				return null;
		}
		this.addViewerToAnimator(canvas);
		return canvas;
	}
    public void startAnimator(){
        if (_animatorStarted) return;
        _animator.start();
        _animatorStarted = true;
    }
    public void stopAnimator(){
        if(_animatorStarted) _animator.stop();
        // The flag is cleared even when the animator was never started.
        _animatorStarted = false;
    }

    protected void finalize() throws Throwable {
         if(_animatorStarted) _animator.stop();
         _animatorStarted = false;
         super.finalize();
    }
    /**
     * createViewer calls this for each container it builds.
     */
    public void addViewerToAnimator(IViewerContainer canvas){
    	_animator.add(canvas);
    }
    public void removeViewerFromAnimator(IViewerContainer canvas){
    	_animator.remove(canvas);
    }
	public boolean isAnimatorStarted() {
		return _animatorStarted;
	}
}
