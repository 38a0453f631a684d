/*
 * Holds the app's C2D_MESSAGE permission name as a constant string.
 */
package my.velleza.gtraccy.lotusgaon;

public final class  Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="my.velleza.gtraccy.lotusgaon.permission.C2D_MESSAGE";
    }
}
