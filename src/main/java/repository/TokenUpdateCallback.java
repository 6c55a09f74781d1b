package repository;

public final class TokenUpdateCallback extends rd.i_2 implements qd.l_2 {
    @Override
    public Object g(Object value) {
        // The value must be a String; any other type throws ClassCastException before the
        // scheduler runs.
        String token = (String) value;
        z8.e_2.j(token, "p0");
        ((SyncScheduler) this.b).sendUpdatedTokenIfAuthorized(token);
        return hd.k_2.a;
    }
    public TokenUpdateCallback(Object syncScheduler) {
        super(1, syncScheduler, SyncScheduler.class, "sendUpdatedTokenIfAuthorized", "sendUpdatedTokenIfAuthorized(Ljava/lang/String;)V", 0);
    }
}
