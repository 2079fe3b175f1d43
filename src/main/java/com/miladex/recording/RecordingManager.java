/*
 * Picks and creates the directory that recordings are stored in and builds recording filenames
 * from the last username and a nick. Finished recordings are renamed to add their start time,
 * duration and the .tvr suffix. init must run first, because the path, filename and scan methods
 * read sStoreDir, which init sets. syncRecordingFiles drops database rows whose file is gone,
 * imports unknown .tvr files, and posts the number of changes.
 */
package com.miladex.recording;

import android.content.Context;
import android.os.Environment;

import com.miladex.R;
import com.miladex.base.Preference;
import com.miladex.base.VApplication;
import com.miladex.event.Events;
import com.miladex.login.Nickname;
import com.miladex.model.DaoHelper;
import com.miladex.model.DaoHelperOld;
import com.miladex.model.Recording;
import com.miladex.util.CrashReport;
import com.miladex.util.OneTask;
import com.miladex.util.TimeHelper;
import com.miladex.util.VLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordingManager {
	
	public static File sStoreDir;
	
	private static final String NAME_FORMAT_FULL = "%s_%s_%s%s";
	private static final String NAME_FORMAT = "%s/%s_%s";
	public static final String RECORD_SUFFIX = ".tvr";
	public static final String DETECTION = "Detection-";
	private static DaoHelperOld oldDao;
	
	public static void init() {
		Context context = VApplication.context();
		String appname = VApplication.APP_NAME_EN;
		boolean done = false;
		
		// Keeps the first location that exists or can be created: the app folder at the external
		// storage root, then the app's external files directory (both only when storage is
		// mounted), then internal storage. The toast shows only when every attempt fails.
		if (isMounted()) {
			sStoreDir = new File(Environment.getExternalStorageDirectory(), appname);
			VLog.w("getExternalStorageDirectory " + sStoreDir);
			done = tryCreateStoreDir();
			if (!done) {
				sStoreDir = new File(context.getExternalFilesDir(null), appname);
				VLog.e("getExternalFilesDir " + sStoreDir);
				done = tryCreateStoreDir();
			}
		} 
	
		if (!done) {			
			sStoreDir = new File(context.getFilesDir(), appname);
			VLog.e("Internal getFilesDir " + sStoreDir);
			done = tryCreateStoreDir();
			if (!done) {
				VApplication.showToast(R.string.check_sd);
			}
		}
	}
	
	private static boolean tryCreateStoreDir() {
		if (sStoreDir.exists() ) {
			return true;
		}
		return sStoreDir.mkdirs();
	}
	
	public static String getRecordingPath() {
		return sStoreDir.getAbsolutePath();
	}
	
	public static String getFilename(String nick) {
		String filename = null;
		// Returns null when external storage is not mounted and sStoreDir has no internal fallback
		// directory either.
		if (isMounted() || sStoreDir.exists()) {
			// For example, directory /sdcard/App, username u and nick cam give /sdcard/App/u_cam,
			// with no suffix until renameFile adds it.
			filename = String.format(Locale.US, NAME_FORMAT, sStoreDir, Preference.getLastUsername(), nick);
		} 
		return filename;
	}
	
	public static boolean isMounted() {
		String state = Environment.getExternalStorageState();	
		return Environment.MEDIA_MOUNTED.equals(state);
	}
	
	public static String getLocalDetectionNick() {
		return DETECTION + Nickname.display(Preference.getLastNickname());
	}
	
	public static String renameFile(String fromName, Date start, long duration) {
		String toName;
		
		try {
			File from = new File(fromName);
			// Appends the start time, duration and suffix to the full path, so /dir/u_cam with
			// duration 5000 becomes /dir/u_cam_<time>_5000.tvr. addFilesToDb later splits such a
			// name on underscores into user, nick, date and duration.
			toName = String.format(Locale.US, NAME_FORMAT_FULL, fromName, TimeHelper.getFullTime(start), duration, RECORD_SUFFIX);
			File to = new File(toName);
			
			// A failed rename keeps the old name, where the file still is; "error" is returned only
			// when an exception is thrown.
			if (!from.renameTo(to))
				toName = fromName;
		} catch(Exception e) {
			CrashReport.logException(e);
			toName = "error";
		}
		
		return toName;
	}
	
	
	public static List<File> getExistingRecordingFiles() {
		File[] allFiles = sStoreDir.listFiles();
		List<File> files = null;
		
		// Null when the directory cannot be listed, for example when it does not exist.
		if (allFiles == null) return null;
		
		files = new ArrayList<File>(allFiles.length);
		for (File f:allFiles) {
			if (f.isFile() && f.getName().endsWith(RECORD_SUFFIX)) {
				files.add(f);
			}
		}
		
		return files;
	}
	
	private static int addFilesToDb() {
		List<File> files = getExistingRecordingFiles();
		int count = 0;
		if (files != null) {
			int oldCount = 0;
			int oldDbCount = 0;
			for (File f:files) {
				// Files already known by absolute path are skipped, so repeated syncs do not add
				// duplicate rows.
				boolean existInDb = DaoHelper.get().recordingExist(f.getAbsolutePath());
				if (!existInDb) {
					VLog.d("File exist on disk but not in DB, add %s", f.getAbsolutePath());
					oldDao = DaoHelperOld.get();
					List<Recording> inOldDb = oldDao.getRecording(f.getAbsolutePath());
					// A match in the old database is copied with its nickname passed through
					// Nickname.display. It counts in oldDbCount, not count, so it is left out of
					// the changed total.
					if (inOldDb != null && inOldDb.size() > 0) {						
						fillRecordFromOldDb(inOldDb.get(0), f.getAbsolutePath());
						oldDbCount++;
						continue;
					}
					
					String fname = f.getName().split(RECORD_SUFFIX)[0];
					String[] values = fname.split("_");
					String dateString ="";
					String nick="";
					String user=Preference.getLastUsername();
					String duration = "0";
					
					// With fewer than four parts, the name is read as nick-date split at the first
					// hyphen. With no hyphen, nick and date stay empty and the user stays the last
					// username.
					if (values.length < 4) {
						// probably old format: nick-date
						int pos = fname.indexOf("-");
						if (pos >=0 ) {
							nick = fname.substring(0, pos);
							dateString = fname.substring(pos+1);
							oldCount++;
						}						
					} else {
						user = values[0];
						nick = values[1];
						dateString = values[2];
						duration = values[3];
						if (nick.startsWith(RecordingManager.DETECTION)) {
							
						}
					}
					
					Date d = TimeHelper.getDate(dateString);
					
					// Duration starts as the string 0, so old-format names store 0. The 1000
					// fallback applies only when the fourth field is not a number.
					long durationVal = 1000;
					try {
						durationVal = Long.parseLong(duration);
					} catch(Exception e) {}						
					Recording r = new Recording(null, f.getAbsolutePath(), user, nick, durationVal, d);
					DaoHelper.get().insertRecording(r);
					count++;
				}
			}
			
			VLog.d("addFilesToDb: added %d of %d, including %d old files. find %d in old db", count, files.size(), oldCount, oldDbCount);
		}
		return count;
	}

	private static void fillRecordFromOldDb(Recording old, String filename) {
		Recording r = new Recording(null, filename, old.getUsername(), Nickname.display(old.getNickname()), old.getDuration(), old.getDate());
		DaoHelper.get().insertRecording(r);
	}
	
	private static int removeInvalidDBRecord() {
		int count = 0;
		List<Recording> recordings = DaoHelper.get().getRecordings();
		for(Recording r:recordings) {
			File f = new File(r.getFilename());
			if (! f.exists()) {
				DaoHelper.get().deleteRecording(r.getId());
				count++;
			}
		}
				
		VLog.d("removeInvalidDBRecord: removed %d of %d", count, recordings.size());		
		return count;
	}
	
	public static void syncRecordingFiles() {
		OneTask.run(new OneTask.Task() {
			private int changedCount = 0;
			@Override
			public void run() {
				// Stale rows are removed before the scan. The summed count is held in the task's
				// field for onPostExecute.
				int removedCount = removeInvalidDBRecord();
				// scan and add files not in db
				int addedCount = addFilesToDb();
				changedCount = removedCount + addedCount;		
			}

			@Override
			public void onPostExecute() {
				// Posted sticky, carrying the rows removed plus the files inserted from their
				// names.
				Events.postSticky(new FileSyncFinished(changedCount));				
			}			
		});
	}	
	
	public static class FileSyncFinished {
		int changedCount;
		public FileSyncFinished(int count) {
			changedCount = count;
		}
	}
}
