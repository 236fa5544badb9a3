package com.sysavik.net;

import android.graphics.Bitmap;

import com.sysavik.AppTestBase;
import com.sysavik.tools.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * httpPostMultiMedia takes no picture argument and uploads Constants.BM, so each test sets BM
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class MultipartUploadTest extends AppTestBase {

	@Test
	public void pictureArrivesAsImagePart() {
		Constants.BM = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		String answer = LocalHttpClient.httpPostMultiMedia(server.address() + "tom/servlet/C2S4saveandreturnImage?user_id=u1");
		assertEquals(server.address() + "tom/res/img/0.jpg", answer);
		// A 64 by 48 size lets the decoded width and height show that the whole picture arrived.
		assertEquals(64, decode(server.images.get("0.jpg")).getWidth());
		assertEquals(48, decode(server.images.get("0.jpg")).getHeight());
	}

	@Test
	public void targetThatIsNotHttpFails() throws Exception {
		Constants.BM = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		MutilPartEntity entity = new MutilPartEntity();
		entity.addBody(new BytesBody("image", new byte[] { 1 }));
		try {
			// A target that is not http makes doUpload throw FileUploadException, yet
			// httpPostMultiMedia answers "" instead of throwing.
			new FileUpload().doUpload("ftp://127.0.0.1/upload", entity);
			fail();
		} catch (FileUploadException expected) {
		}
		assertEquals("", LocalHttpClient.httpPostMultiMedia("ftp://127.0.0.1/upload"));
	}
}
