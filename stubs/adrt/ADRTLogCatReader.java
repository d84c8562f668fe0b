// Stand-in for the runtime of the IDE the app was written in, which forwards the app's log to
// that IDE's app. No registry serves it and no such IDE runs here, so it does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader
{
	public static void onContext(Context context, String idePackage)
	{
	}
}
