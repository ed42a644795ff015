/*
 * Checks three paths of the app's transport. In the first, a RequestTask's reply and then the
 * ad-list-loaded action reach a receiver, three ad promotions are stored and the ad count is
 * updated. In the second, JSON text with non-ASCII content survives a DecryptUtil round trip. In
 * the third, an HttpUploader upload returns an address that serves the same bytes back. The
 * waitUntil helper comes from AppTestCase and waits for the asynchronous broadcasts.
 */
package com.selberel.pma.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selberel.pma.AppTestCase;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.AdPromotionDao;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.tools.crypto.DecryptUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TransportTest extends AppTestCase {

	@Test
	public void requestReachesServerAndReplyIsStoredAndBroadcast() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		List<String> heard = new ArrayList<>();
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A reply broadcast carries a ResponseEntity under requestDataTag. The ad-list
				// broadcast carries none, so its action name is recorded instead.
				ResponseEntity re = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
				heard.add(re == null ? intent.getAction() : "reply " + re.getAgreement());
			}
		};
		IntentFilter filter = new IntentFilter(AppState.getInstance().actionAdListLoaded);
		// The filter hears both the activity's local class name and the ad-list action. The test
		// expects the reply to arrive before the ad-list action.
		filter.addAction(activity.getLocalClassName());
		activity.registerReceiver(receiver, filter);

		new RequestTask(activity, 10001, null);
		waitUntil("the ad list", () -> heard.size() == 2);

		assertEquals("reply 10001", heard.get(0));
		assertEquals(AppState.getInstance().actionAdListLoaded, heard.get(1));
		// Three stored rows and adCount 3 show that the saved list and the counter agree.
		assertEquals(3, AdPromotionDao.getInstance().findAll().size());
		assertEquals(3, AppState.getInstance().adCount);
	}

	@Test
	public void wireTextIsEncodedAndDecodesBack() {
		// Non-ASCII text makes the round trip cover more than plain ASCII.
		String plain = "{\"header\":10007,\"entity\":\"课程\"}";
		String wire = DecryptUtil.encrypt(plain);
		assertNotEquals(plain, wire);
		assertEquals(plain, DecryptUtil.decrypt(wire));
	}

	@Test
	public void uploadedFileIsServedBackFromItsAddress() throws Exception {
		File file = File.createTempFile("note", ".png");
		Files.write(file.toPath(), "picture bytes".getBytes("UTF-8"));

		String result = HttpUploader.upload(file, FileUploader.UPLOAD_URL, "note_img");

		// The message argument prints the whole result if the check fails.
		assertTrue(result, result.startsWith(HttpUploader.SUCCESS_FLAG + ";http://127.0.0.1:41888/"));
		// substring(2) drops the flag and the ';'. Since the result starts with SUCCESS_FLAG plus
		// ';', this yields the address only when SUCCESS_FLAG is one character long.
		try (InputStream in = new URL(result.substring(2)).openStream()) {
			assertEquals("picture bytes", new String(in.readAllBytes(), "UTF-8"));
		}
	}
}
