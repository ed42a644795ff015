package com.selberel.pma.entity;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a note's recording (a local path or a URL) with MediaPlayer, the playing counterpart of
 * SoundRecorderControl.
 */
public class MediaControl implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	// 播放相关
	private MediaPlayer player;

	private Context context;

	/**
	 * 初始化播放控制类
	 * 
	 * @param context
	 */
	public MediaControl(Context context) {
		this.context = context;
		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
	}

	/**
	 * 是否正在播放
	 */
	public boolean isPlaying() {
		try {
			return player.isPlaying();
		} catch (IllegalStateException e) {
			return false;
		}
	}

	/**
	 * 开始播放
	 * 
	 * @param path
	 */
	public void startPlayer(String path) {
		try {
			// reset returns the player to idle, so a new source can be set on every start.
			player.reset();
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放MediaPlayer对象，将占用的系统资源归还
	 */
	public void release() {
		player.release();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.reset();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		mp.reset();
		return true;
	}
}
