package es.valtavia.ai2.libjosg;

/**
 * A native object other than a node (program, shader, image, texture): the wrapper holds one
 * reference to it, released when the wrapper is collected.
 */
abstract class Referenced
{
    static {
        // Creating a Node runs Node's static block, so the library is loaded before any native
        // method here is called.
        new Node(); // loads libjosg
    }

    long _cptr;

    private native void native_dispose(long cptr);

    Referenced(long cptr)
    {
        _cptr = cptr;
    }

    protected void finalize() throws Throwable
    {
        native_dispose(_cptr);
        super.finalize();
    }
}
