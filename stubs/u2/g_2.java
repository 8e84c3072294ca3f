package u2;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import a4.tl;
import com.google.android.gms.internal.ads.l_2;

/**
 * Stand-in for the mobile ads SDK's banner view: loading puts a plain grey placeholder in place of
 * an ad and attaches the ad manager that pause, resume and destroy reach through n.i.
 */
public class g_2 extends FrameLayout {
  public final l_2 n = new l_2();

  public g_2( Context context ) {
    super( context );
  }

  public void loadAd( d_2 request ) {
    setBackgroundColor( Color.LTGRAY );
    setMinimumHeight( 50 );
    n.i = new tl();
  }

}
