/*
 * Runs the native scene-graph optimizer over a node's subgraph, either with no options or with a
 * chosen set of passes given as a bit mask. One native optimizer is made per instance and released
 * when the instance is finalized; both optimize calls pass only the node's native pointer.
 */
package es.valtavia.ai2.libjosg;

public class Optimizer 
{
    /**
     * Each flag is one bit, so passes combine with |: REMOVE_REDUNDANT_NODES|MERGE_GEOMETRY is
     * 0x2|0x20 = 0x22.
     */
    public static class OptimizationOptions {
        public static int FLATTEN_STATIC_TRANSFORMS      = 0x1;
        public static int REMOVE_REDUNDANT_NODES         = 0x2;
        public static int REMOVE_LOADED_PROXY_NODES      = 0x4;
        public static int COMBINE_ADJACENT_LODS          = 0x8;
        public static int SHARE_DUPLICATE_STATE          = 0x10;
        public static int MERGE_GEOMETRY                 = 0x20;
        public static int CHECK_GEOMETRY                 = 0x40;
        public static int SPATIALIZE_GROUPS              = 0x80;
        public static int COPY_SHARED_NODES              = 0x100;
        public static int TRISTRIP_GEOMETRY              = 0x200;
        public static int TESSELATE_GEOMETRY             = 0x400;
        public static int OPTIMIZE_TEXTURE_SETTINGS      = 0x800;
        public static int MERGE_GEODES                   = 0x1000;
        public static int FLATTEN_BILLBOARDS             = 0x2000;

        /**
         * These eight flags OR-ed together give 0x87F. The combined values are computed once when
         * the class is initialised, and the fields are not final, so reassigning a single flag
         * later leaves them unchanged.
         */
        public static int DEFAULT_OPTIMIZATIONS          = FLATTEN_STATIC_TRANSFORMS|
                                                           REMOVE_REDUNDANT_NODES|
                                                           REMOVE_LOADED_PROXY_NODES|
                                                           COMBINE_ADJACENT_LODS|
                                                           SHARE_DUPLICATE_STATE|
                                                           MERGE_GEOMETRY|
                                                           CHECK_GEOMETRY|
                                                           OPTIMIZE_TEXTURE_SETTINGS;

        /**
         * Sums to 0x1BFF; TESSELATE_GEOMETRY (0x400) and FLATTEN_BILLBOARDS (0x2000) are not in
         * it.
         */
        public static int ALL_OPTIMIZATIONS              = FLATTEN_STATIC_TRANSFORMS|
                                                           REMOVE_REDUNDANT_NODES|
                                                           REMOVE_LOADED_PROXY_NODES|
                                                           COMBINE_ADJACENT_LODS|
                                                           SHARE_DUPLICATE_STATE|
                                                           MERGE_GEODES|
                                                           MERGE_GEOMETRY|
                                                           CHECK_GEOMETRY|
                                                           SPATIALIZE_GROUPS|
                                                           COPY_SHARED_NODES|
                                                           TRISTRIP_GEOMETRY|
                                                           OPTIMIZE_TEXTURE_SETTINGS;
    }

    private long _cptr;
    private native long native_createOptimizer();
    private native void native_disposeOptimizer(long ptr);
    private native void native_optimize(long cptr,long node);
    private native void native_optimizeOptions(long cptr,long node,int options);

    public Optimizer()
    {
        _cptr = native_createOptimizer();
    }

    /**
     * Releases the native optimizer only when the collector finalizes this object; there is no
     * other release call, so it stays alive while referenced.
     */
    public void finalize()
    {
      native_disposeOptimizer(_cptr);
    }

    public void optimize(Node node)
    {
      native_optimize(_cptr,node.getCPtr());
    }

    public void optimizeOptions(Node node,int options)
    {
      // options goes to the native side unchanged as the mask, e.g.
      // OptimizationOptions.DEFAULT_OPTIMIZATIONS.
      native_optimizeOptions(_cptr,node.getCPtr(),options);
    }
}
