package app.map;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AppStateHolder {
    public static G2.r0_2 repository;
    public static final L2.c_2 scope;
    /**
     * Static and concurrent, so the cache is shared process-wide and may be touched from several
     * threads.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public static String lastQuery = "";

    static {
        G2.s0_2 job = G2.D_2.b();
        N2.f_2 dispatcher = G2.L_2.a;
        scope = G2.D_2.a(X2.d_2.C(job, N2.e_2.g));
    }
}
