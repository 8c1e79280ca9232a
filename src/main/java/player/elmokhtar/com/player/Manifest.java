/*
 * Exposes one permission name as a compile-time string constant, nested under permission.
 */
package player.elmokhtar.com.player;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="liedjessoyluna.soylunasongs.lomejordesoyluna.permission.C2D_MESSAGE";
    }
}
