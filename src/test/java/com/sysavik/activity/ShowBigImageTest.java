package com.sysavik.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sysavik.AppTestBase;
import com.sysavik.R;
import com.sysavik.tools.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowBigImageTest extends AppTestBase {

	@Test
	public void pictureFromServerIsShownAndTapCloses() {
		server.images.put("0.jpg", jpeg(200, 100));
		// The doubled slash after the address must still reach 0.jpg.
		Constants.SHOWIMAGEPATH = server.address() + "/tom/res/img/0.jpg";
		ShowBigImageActivity big = Robolectric.buildActivity(ShowBigImageActivity.class).setup().get();
		// When the picture loads, the screen's content is a single ImageView that shows it.
		ImageView shown = (ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
		shown.performClick();
		assertTrue(big.isFinishing());
		assertNull(shadowOf(big).getNextStartedActivity());
	}

	@Test
	public void missingPictureKeepsLayoutAndTapReopensWebOnSystemVersion4() {
		// With systemVersion 4, a tap reopens WebActivity instead of only closing.
		Constants.SPF.edit().putInt("systemVersion", 4).commit();
		// 9.jpg is never put on the server, so loading fails and the layout view stays.
		Constants.SHOWIMAGEPATH = server.address() + "tom/res/img/9.jpg";
		ShowBigImageActivity big = Robolectric.buildActivity(ShowBigImageActivity.class).setup().get();
		big.findViewById(R.id.showbigimage).performClick();
		assertTrue(big.isFinishing());
		assertEquals(WebActivity.class.getName(), shadowOf(big).getNextStartedActivity().getComponent().getClassName());
	}
}
