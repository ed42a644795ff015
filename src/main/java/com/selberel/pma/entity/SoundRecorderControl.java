/*
 * Records microphone audio to a file through one MediaRecorder, with this object registered as its
 * error and info listener. The path constructor or setPath creates the parent folder and sets
 * isSuccess; startRecorder reconfigures and starts only while that flag is true, stopRecorder ends
 * a take, and release frees the recorder.
 */
package com.selberel.pma.entity;

import android.content.Context;
import android.media.MediaRecorder;

import com.selberel.pma.tools.CommonUtils;

import java.io.File;
import java.io.IOException;

public class SoundRecorderControl implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
	// 录音相关
	private MediaRecorder recorder;
	
	private Context context;

	// 文件存放地址
	private String path;
	// 判断是否初始化成功
	private boolean isSuccess;

	/**
	 * 初始化录音控制类
	 * 
	 * @param context
	 */
	public SoundRecorderControl(Context context) {
		// This constructor sets no path, so isSuccess stays false and startRecorder returns false
		// until setPath succeeds.
		this.context = context;
		recorder = new MediaRecorder();
		registerListener();
	}

	/**
	 * 带参构造器
	 * 
	 * @param path
	 */
	public SoundRecorderControl(String path) {
		recorder = new MediaRecorder();
		registerListener();
		isSuccess = createFolder(path);
		if (isSuccess) {
			this.path = path;
		}
	}

	/**
	 * 注册监听器
	 */
	private void registerListener() {
		recorder.setOnErrorListener(this);
		recorder.setOnInfoListener(this);
	}

	// 设置文件方法
	/**
	 * 返回路径
	 * 
	 * @return
	 */
	public String getPath() {
		return path;
	}

	/**
	 * 设置路径
	 * 
	 * @param path
	 */
	public void setPath(String path) {
		// On a failed folder check the old path is kept but isSuccess turns false, so
		// startRecorder refuses to record until a later call succeeds.
		isSuccess = createFolder(path);
		if (isSuccess) {
			this.path = path;
		}
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {

	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {

	}

	/**
	 * 初始化录音数据
	 */
	private void initRecorderData() {
		// 这里要注意设置音频来源
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置文件类型
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		// 设置音频编码类型
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// 设置文件地址
		recorder.setOutputFile(path);
	}

	/**
	 * 开始录音
	 *
	 * @return true only when recording has started
	 */
	public boolean startRecorder() {
		try {
			if (isSuccess) {
				// reset lets the same recorder be configured again after an earlier take;
				// initRecorderData then sets source, format, encoder and output file, which must
				// precede prepare.
				recorder.reset();
				initRecorderData();
				recorder.prepare();
				recorder.start();
				return true;
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 停止录音并将文件写入到本地
	 */
	public void stopRecorder() {
		try {
			recorder.stop();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 释放MediaRecorder对象，将占用的系统资源归还
	 */
	public void release() {
		recorder.release();
	}

	/**
	 * 判断文件夹是否存在，如果不存在则自动创建
	 * 
	 * @param path
	 * @return
	 */
	private boolean createFolder(String path) {
		String file = CommonUtils.parentPath(path);
		return CommonUtils.mkdirsIfAbsent(file) != null;
	}

}
