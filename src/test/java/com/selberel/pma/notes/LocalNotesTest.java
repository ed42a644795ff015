/*
 * Tests the local notes screens, which store notes in SQLite through NoteDao3 and NoteDetailDao2
 * and keep each note's attachments as files in a folder named by the note's id. storedNote seeds a
 * note with one photo and one recording directly through the DAOs, while the add path goes through
 * the screens, answering the camera request with a bitmap and recording through record(...).
 * openList builds the list screen for C101 and kpoint K101A1, and openDetails follows a tapped row
 * to the details screen.
 */
package com.selberel.pma.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.selberel.pma.R;
import com.selberel.pma.activity.index.LocalNotesActivity;
import com.selberel.pma.activity.index.LocalNotesDetailsActivity;
import com.selberel.pma.activity.index.LocalNotesDetails_addActivity;
import com.selberel.pma.activity.index.LocalNotesDetails_modifyActivity;
import com.selberel.pma.activity.index.LocalNotesZoomActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.NoteDao3;
import com.selberel.pma.db.NoteDetailDao2;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteDataBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Local notes (activity.index.LocalNotes*): list, add, details, zoom, modify, delete, all in SQLite. */
public class LocalNotesTest extends NotesTestSupport {

	private LocalNotesActivity openList() {
		Intent open = new Intent();
		open.putExtra("course_id", "C101");
		open.putExtra("course_name", "PMP项目管理基础");
		open.putExtra("kpoint_id", "K101A1");
		open.putExtra("kpoint_name", "项目与项目管理");
		return Robolectric.buildActivity(LocalNotesActivity.class, open).setup().get();
	}

	/**
	 * Presses the latest dialog's positive button, then idles the main looper so that work posted
	 * by the click runs before the test checks anything.
	 */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the grid's empty slot and takes a photo (the camera returns its picture in "data"). */
	private static void takePhoto(Activity screen, GridView grid) {
		// The last grid cell is the slot that adds an attachment.
		tap(grid, grid.getAdapter().getCount() - 1);
		pickItem(0);
		// No camera runs. The screen's result request is answered with an 8x8 bitmap in "data",
		// which is where the screen reads the picture from.
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		Intent result = new Intent();
		result.putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, result);
	}

	/** A stored note of C101/K101A1 with a picture and a recording in its folder. */
	private static String storedNote(String id, String content) throws Exception {
		AppState s = AppState.getInstance();
		// Attachments go under storageRoot plus noteDetailsDir plus the note id, the folder the
		// delete test expects to disappear.
		String dir = s.storageRoot + s.noteDetailsDir + id + "/";
		AppUtils.saveBitmapToFile(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "p.jpg", dir);
		Files.write(new File(dir + "r.amr").toPath(), "amr bytes".getBytes("UTF-8"));
		NoteBean n = new NoteBean();
		n.setNote_id(id);
		n.setCourse_id("C101");
		n.setKpoint_id("K101A1");
		n.setNote_time("2024-01-01 10:00:00");
		n.setNote_content(content);
		NoteDao3.getInstance().insert(n);
		// Two detail rows: the photo under type "P", then the recording under type "A".
		for (String[] d : new String[][] { { "P", dir + "p.jpg" }, { "A", dir + "r.amr" } }) {
			NoteDataBean b = new NoteDataBean();
			b.setNote_id(id);
			b.setNd_type(d[0]);
			b.setNd_addr(d[1]);
			NoteDetailDao2.getInstance().insertDetail(b);
		}
		return dir;
	}

	private static LocalNotesDetailsActivity openDetails(LocalNotesActivity list, String content) {
		ListView notes = list.findViewById(R.id.local_notes_listView);
		// Rows are found by their visible text, so the seeded content picks out the note.
		tap(notes, position(notes, content));
		return follow(list, LocalNotesDetailsActivity.class);
	}

	@Test
	public void noteIsAddedWithAPhotoAndARecordingAndListed() throws Exception {
		LocalNotesActivity list = openList();
		list.findViewById(R.id.local_notes_add).performClick();
		LocalNotesDetails_addActivity add = follow(list, LocalNotesDetails_addActivity.class);
		GridView grid = add.findViewById(R.id.local_notdet_add_gridview);
		takePhoto(add, grid);
		// A second tap on the add slot is followed by recording.
		tap(grid, grid.getAdapter().getCount() - 1);
		String recording = record(add);
		// Three cells: the photo, the recording and the remaining add slot.
		assertEquals(3, grid.getAdapter().getCount());
		((EditText) add.findViewById(R.id.local_notdet_add_content)).setText("本地新笔记");

		add.findViewById(R.id.local_notdet_add_commit).performClick();
		pickItem(1);
		assertTrue(add.isFinishing());
		ListView notes = list.findViewById(R.id.local_notes_listView);
		assertTrue(position(notes, "本地新笔记") >= 0);
		// Only this test's note belongs to C101/K101A1, so the first match is the note just added.
		String id = NoteDao3.getInstance().queryByCourseAndKpoint("C101", "K101A1").get(0).getNote_id();
		List<NoteDataBean> media = NoteDetailDao2.getInstance().queryByNoteId(id);
		// Stored in the order the attachments were added: the photo file first, then the recording
		// path.
		assertEquals(2, media.size());
		assertTrue(new File(media.get(0).getNd_addr()).exists());
		assertEquals(recording, media.get(1).getNd_addr());
	}

	@Test
	public void detailsZoomThePhotoAndPlayTheRecording() throws Exception {
		String dir = storedNote("20240101100000", "看附件的笔记");
		List<MediaPlayer> players = new ArrayList<>();
		// Collects every player the screen creates, so the test can check that the recording's
		// player is playing.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Registers a 3000 ms clip with no preparation delay for the recording's path, so the
		// shadow player can prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "r.amr"), new ShadowMediaPlayer.MediaInfo(3000, 0));
		LocalNotesDetailsActivity details = openDetails(openList(), "看附件的笔记");
		assertEquals("看附件的笔记", ((EditText) details.findViewById(R.id.local_notdet_content)).getText().toString());
		GridView grid = details.findViewById(R.id.local_notdet_gridview);

		tap(grid, position(grid, "r.amr"));
		assertTrue(players.get(0).isPlaying());
		tap(grid, position(grid, "p.jpg"));
		LocalNotesZoomActivity zoom = follow(details, LocalNotesZoomActivity.class);
		assertNotNull(((ImageView) zoom.findViewById(R.id.local_notes_zoom_img)).getDrawable());
	}

	@Test
	public void noteIsModifiedKeepingTheRecordingAndDroppingThePhoto() throws Exception {
		String dir = storedNote("20240101110000", "要修改的笔记");
		LocalNotesActivity list = openList();
		LocalNotesDetailsActivity details = openDetails(list, "要修改的笔记");
		details.findViewById(R.id.local_notdet_modify).performClick();
		LocalNotesDetails_modifyActivity modify = follow(details, LocalNotesDetails_modifyActivity.class);
		GridView grid = modify.findViewById(R.id.local_notdet_modify_gridview);
		// Tapping the photo in the modify screen asks to remove it, and confirming removes it from
		// the grid.
		tap(grid, position(grid, "p.jpg"));
		confirm();
		((EditText) modify.findViewById(R.id.local_notdet_modify_content)).setText("改过的笔记");

		modify.findViewById(R.id.local_notdet_modify_commit).performClick();
		pickItem(1);
		assertTrue(modify.isFinishing());
		assertTrue(position((ListView) list.findViewById(R.id.local_notes_listView), "改过的笔记") >= 0);
		List<NoteDataBean> media = NoteDetailDao2.getInstance().queryByNoteId("20240101110000");
		// Only the recording remains among the note's attachments, and the photo's file is gone
		// from the folder.
		assertEquals(1, media.size());
		assertEquals(dir + "r.amr", media.get(0).getNd_addr());
		assertFalse(new File(dir + "p.jpg").exists());
	}

	@Test
	public void noteIsDeletedFromTheListAfterConfirming() throws Exception {
		String dir = storedNote("20240101120000", "要删除的笔记");
		LocalNotesActivity list = openList();
		ListView notes = list.findViewById(R.id.local_notes_listView);
		// Each row has its own delete button, which asks for confirmation before anything is
		// removed.
		row(notes, "要删除的笔记").findViewById(R.id.notes_item_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定要删除该笔记?", shadowOf(dialog).getMessage().toString());
		confirm();
		assertEquals(-1, position(notes, "要删除的笔记"));
		// After deletion the DAO returns a bean with no note id, and the note's whole attachment
		// folder is gone.
		assertNull(NoteDao3.getInstance().queryByNoteId("20240101120000").getNote_id());
		assertTrue(NoteDetailDao2.getInstance().queryByNoteId("20240101120000").isEmpty());
		assertFalse(new File(dir).exists());
	}

	@Test
	public void shortTextIsRefusedAndAtMostFourAttachmentsFit() {
		LocalNotesDetails_addActivity add = Robolectric.buildActivity(LocalNotesDetails_addActivity.class, new Intent())
				.setup().get();
		((EditText) add.findViewById(R.id.local_notdet_add_content)).setText("ab");
		add.findViewById(R.id.local_notdet_add_commit).performClick();
		assertEquals("笔记信息长度不满3;请重新输入!", lastToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		GridView grid = add.findViewById(R.id.local_notdet_add_gridview);
		// Four photos fill the grid, so the count stays at 4 with no add slot left.
		for (int i = 0; i < 4; i++) {
			takePhoto(add, grid);
		}
		assertEquals(4, grid.getAdapter().getCount());
		// Cell 3 now holds a photo, so tapping it asks to delete that attachment rather than add
		// one.
		tap(grid, 3);
		assertEquals("你确定要删除该笔记资料?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
