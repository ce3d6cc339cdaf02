/*
 * Holds the name of the app's custom C2D_MESSAGE permission as a constant.
 */
package prinetro.photoeditor.app;

public final class Manifest {
	public final static class permission {
		public static final String C2D_MESSAGE="prinetro.photoeditor.app.permission.C2D_MESSAGE";
	}
}
