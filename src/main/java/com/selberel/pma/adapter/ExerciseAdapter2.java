/*
 * Shows a list of exercise questions, choosing a layout and a binder from each question's type:
 * "1" single choice, "2" multiple choice, "3" true/false, and anything else fill-in. Answers given
 * in the session live in the answers map, keyed by question id. Each binder reads that map first;
 * in "continue" mode, with flag "1", it falls back to the member's saved answer. The choice
 * binders copy a restored saved answer into the map. Option listeners and text watchers receive
 * this adapter to record input. updateMultiAnswer adds or removes single letters for
 * multiple-choice questions. lookAnswers keeps revealed answers so they survive a rebind. The
 * course-related ids are read by CollectClickListener2 when a question is collected.
 */
package com.selberel.pma.adapter;

import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.CollectCourseBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExerciseAdapter2 extends BaseAdapter {

	/**
	 * Package-visible so the click listeners can use it for progress dialogs, requests and result
	 * callbacks.
	 */
	FatherActivity activity;
	private List<EquestionBean> questions;
	private View choiceView;
	private View multiChoiceView;
	private View judgeView;
	private View fillView;
	HashMap<String, String> contentCache;
	/**
	 * Key is the question id, value the answer text shown on the look-answer button;
	 * bindMultiChoice and bindJudge restore it.
	 */
	HashMap<String, String> lookAnswers;
	/**
	 * Single choice stores one letter, multiple choice a letter string such as "ABD", and
	 * true/false "Y" or "N"; the fill-in binder shows the stored value as the box text.
	 */
	HashMap<String, String> answers; // key:left-题ID right-答案
	HashMap<String, TextView> titleViews;
	HashMap<String, Html.ImageGetter> imageGetters;
	ImageView placeholderImage;
	private String mode; // 题目作答模式 continue-继续完课
	/**
	 * When true, the look-answer button is hidden in multiple-choice, true/false and fill-in rows.
	 */
	private boolean answerHidden;
	private final int requestTimeout = 1000;
	private Runnable refreshRunnable = new DelayedRefreshRunnable2(this);
	Handler uiHandler = new HtmlTextHandler2(this);
	private boolean showAnalysis;// 是否显示解析

	/**
	 * Read directly by CollectClickListener2 to build a collect record, so set them before any
	 * collect icon is clicked.
	 */
	String mycourId, courseId, studyPlanId;

	public ExerciseAdapter2(FatherActivity activity,
			List<EquestionBean> questions, final String mode) {
		this.mode = mode;
		this.activity = activity;
		this.placeholderImage = new ImageView(activity);
		this.titleViews = new HashMap<String, TextView>();
		this.contentCache = new HashMap<String, String>();
		this.imageGetters = new HashMap<String, Html.ImageGetter>();
		this.answers = new HashMap<String, String>();
		this.lookAnswers = new HashMap<String, String>();
		choiceView = LayoutInflater.from(activity).inflate(
				R.layout.item_course_exercises, null);
		multiChoiceView = LayoutInflater.from(activity).inflate(
				R.layout.item2_course_exercises, null);
		judgeView = LayoutInflater.from(activity).inflate(
				R.layout.item3_course_exercises, null);
		fillView = LayoutInflater.from(activity).inflate(
				R.layout.item4_course_exercises, null);
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if (questions != null) {
			this.questions = questions;
		} else {
			this.questions = new ArrayList<EquestionBean>();
		}

	}

	public String getMycourId() {
		return mycourId;
	}

	public void setMycourId(String mycourId) {
		this.mycourId = mycourId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getStudyPlanId() {
		return studyPlanId;
	}

	public void setStudyPlanId(String studyPlanId) {
		this.studyPlanId = studyPlanId;
	}

	public boolean isShowAnalysis() {
		return showAnalysis;
	}

	public void setShowAnalysis(boolean showAnalysis) {
		this.showAnalysis = showAnalysis;
	}

	/**
	 * 设置答案集合
	 * 
	 * @param answers
	 */
	public void setAnswers(HashMap<String, String> answers) {
		// Keeps the caller's map by reference, so later edits made here show up in it. It must be
		// non-null before any row is bound, since every binder calls containsKey on it.
		this.answers = answers;
	}

	/**
	 * 恢复答案
	 */
	public void restoreAnswers() {
		// 填充得到的答案数组
		if (questions != null && answers != null) {
			// Each question flagged "1" writes its trimmed saved answer over any entry for its id.
			// For example, a flagged question with saved answer " B " leaves "B" in the map. Those
			// questions need a non-null saved answer, or trim fails.
			for (EquestionBean bean : questions) {
				if ("1".equals(bean.getEquestion_flag())) {
					answers.put(bean.getEques_id(), bean.getMember_answer()
							.trim());
				}
			}
		}
	}

	/**
	 * Unlike the constructor, this path does not replace null, so pass a list.
	 */
	public void setData(List<EquestionBean> questions) {
		this.questions = questions;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return this.questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EquestionBean bean = this.questions.get(position);
		View v;
		// The type must be non-null. Each call inflates a new row rather than reusing convertView,
		// and bindTitle runs last for every type.
		if (bean.getEques_type().equals("1")) {
			v = LayoutInflater.from(activity).inflate(
					R.layout.item_course_exercises, null);
			bindSingleChoice(v, bean, position);
		} else if (bean.getEques_type().equals("2")) {
			v = LayoutInflater.from(activity).inflate(
					R.layout.item2_course_exercises, null);
			bindMultiChoice(v, bean, position);
		} else if (bean.getEques_type().equals("3")) {
			v = LayoutInflater.from(activity).inflate(
					R.layout.item3_course_exercises, null);
			bindJudge(v, bean, position);
		} else {// 填空
			v = LayoutInflater.from(activity).inflate(
					R.layout.item4_course_exercises, null);
			bindFill(v, bean, position);
		}
		bindTitle(v, bean, position);
		return v;
	}

	/**
	 * 绑定题目数据
	 * 
	 * @param v
	 * @param bean
	 * @param position
	 */
	public void bindTitle(View v, EquestionBean bean, int position) {
		TextView itemTitle = (TextView) v
				.findViewById(R.id.item_exercises_title);// 第几题
		// position is zero-based, so the first row reads 第1题.
		itemTitle.setText("第" + (position + 1) + "题");
		TextView item_exercises_title_content = (TextView) v
				.findViewById(R.id.item_exercises_title_content);
		ImageView item_exercises_iv = (ImageView) v
				.findViewById(R.id.item_exercises_iv);
		TextView item_exercises_title_content_end = (TextView) v
				.findViewById(R.id.item_exercises_title_content_end);
		// 题目内容以@分隔：图片前文字、图片地址、图片后文字
		String[] title = bean.getEques_content().split("@", -1);
		item_exercises_title_content.setText(title[0]);
		// '#' stands for a line break, so "Pick one#below" is shown on two lines.
		String temp = title[2].replaceAll("#", "\n");
		item_exercises_title_content_end.setText(temp);
		// Only a middle part ending in "png" is loaded; any other value, including empty, hides
		// the image view.
		if (title[1].endsWith("png")) {
			item_exercises_iv.setVisibility(View.VISIBLE);
			ViewUtil.loadImage(title[1], item_exercises_iv);
		} else {
			item_exercises_iv.setVisibility(View.GONE);
		}
	}

	/**
	 * 单选题A、B、C...选项
	 * 
	 * @param v
	 * @param bean
	 * @param position
	 */
	public void bindSingleChoice(View v, EquestionBean bean, int position) {
		final RadioButton option1 = (RadioButton) v
				.findViewById(R.id.btn_option_A);
		final RadioButton option2 = (RadioButton) v
				.findViewById(R.id.btn_option_B);
		final RadioButton option3 = (RadioButton) v
				.findViewById(R.id.btn_option_C);
		final RadioButton option4 = (RadioButton) v
				.findViewById(R.id.btn_option_D);
		final RadioButton option5 = (RadioButton) v
				.findViewById(R.id.btn_option_E);
		final RadioButton option6 = (RadioButton) v
				.findViewById(R.id.btn_option_F);
		final RadioButton option7 = (RadioButton) v
				.findViewById(R.id.btn_option_G);
		final RadioButton option8 = (RadioButton) v
				.findViewById(R.id.btn_option_H);
		final RadioButton option9 = (RadioButton) v
				.findViewById(R.id.btn_option_I);
		final RadioButton option10 = (RadioButton) v
				.findViewById(R.id.btn_option_J);

		RadioGroup options = (RadioGroup) v.findViewById(R.id.radiogroup);
		ImageView collectImage = (ImageView) v.findViewById(R.id.iv_collect);
		TextView tv_analysis = (TextView) v.findViewById(R.id.tv_analysis);

		// A null collect_id shows the uncollected icon; any other value shows the collected one.
		if (bean.getCollect_id() == null) {
			collectImage.setBackgroundResource(R.drawable.collect_img);
		} else {
			collectImage.setBackgroundResource(R.drawable.collect_yes);
		}
		tv_analysis.setText(bean.getEques_analysis());
		if (showAnalysis) {
			tv_analysis.setVisibility(View.VISIBLE);
		} else {
			tv_analysis.setVisibility(View.GONE);
		}
		// The listener gets this adapter so it can reach the activity and the ids the collect
		// record needs.
		collectImage.setOnClickListener(new CollectClickListener2(this, bean, collectImage));

		// 单选题显示选项 选项为A、B、C...或者A、B、C、D
		option1.setVisibility(View.VISIBLE);
		option2.setVisibility(View.VISIBLE);
		// A and B are always shown; each later option appears once choose_num reaches its
		// position, so choose_num 4 shows A to D. Options past choose_num keep the visibility the
		// inflated layout gives them.
		if (bean.getChoose_num() >= 3) {
			option3.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 4) {
			option4.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 5) {
			option5.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 6) {
			option6.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 7) {
			option7.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 8) {
			option8.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 9) {
			option9.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 10) {
			option10.setVisibility(View.VISIBLE);
		}

		// An entry in answers, even a blank one, takes priority over the saved answer; a blank
		// entry leaves every option unchecked. A letter outside A to J checks nothing.
		if (this.answers.containsKey(bean.getEques_id())) { // 新的作答
			if (!StringUtil.isBlank(this.answers.get(bean.getEques_id()))) { // 得到答案后设置UI
				String ansMark = this.answers.get(bean.getEques_id()).trim();
				if (ansMark.equals("A")) {
					option1.setChecked(true);
				} else if (ansMark.equals("B")) {
					option2.setChecked(true);
				} else if (ansMark.equals("C")) {
					option3.setChecked(true);
				} else if (ansMark.equals("D")) {
					option4.setChecked(true);
				} else if (ansMark.equals("E")) {
					option5.setChecked(true);
				} else if (ansMark.equals("F")) {
					option6.setChecked(true);
				} else if (ansMark.equals("G")) {
					option7.setChecked(true);
				} else if (ansMark.equals("H")) {
					option8.setChecked(true);
				} else if (ansMark.equals("I")) {
					option9.setChecked(true);
				} else if (ansMark.equals("J")) {
					option10.setChecked(true);
				}
			}
		} else { // 恢复历史答案
			// mode must be non-null. The saved letter is copied into answers, so later binds of
			// this question take the first branch.
			if (this.mode.equals("continue")
					&& !StringUtil.isBlank(bean.getEquestion_flag())) {
				if (bean.getEquestion_flag().equals("1")
						&& !StringUtil.isBlank(bean.getMember_answer())) { // 得到答案后设置UI
					String ansMark = bean.getMember_answer().trim();
					this.answers.put(bean.getEques_id(), ansMark);
					if (ansMark.equals("A")) {
						option1.setChecked(true);
					} else if (ansMark.equals("B")) {
						option2.setChecked(true);
					} else if (ansMark.equals("C")) {
						option3.setChecked(true);
					} else if (ansMark.equals("D")) {
						option4.setChecked(true);
					} else if (ansMark.equals("E")) {
						option5.setChecked(true);
					} else if (ansMark.equals("F")) {
						option6.setChecked(true);
					} else if (ansMark.equals("G")) {
						option7.setChecked(true);
					} else if (ansMark.equals("H")) {
						option8.setChecked(true);
					} else if (ansMark.equals("I")) {
						option9.setChecked(true);
					} else if (ansMark.equals("J")) {
						option10.setChecked(true);
					}
				}
			}
		}
		// The listener is attached after the restored option is checked, so that check never
		// reaches it.
		options.setOnCheckedChangedListener(new LetterOptionListener(this, bean));
	}

	/**
	 * 多选题A、B、C...选项
	 * 
	 * @param v
	 * @param bean
	 * @param position
	 */
	public void bindMultiChoice(View v, EquestionBean bean, int position) {
		final Button btn_look_answer = (Button) v
				.findViewById(R.id.btn_look_answer);
		// Only hides the button; it still gets its text, colour and listener below.
		if (this.answerHidden) {
			btn_look_answer.setVisibility(View.GONE);
		}
		// The button is reset to the default green "查看答案" look first, and lookAnswers may override
		// it further down.
		btn_look_answer.setTextColor(this.activity.getResources()
				.getColorStateList(R.color.green_1));
		btn_look_answer.setText("查看答案");
		btn_look_answer.setBackgroundResource(R.drawable.click_the_check_code);
		final CheckBox option1 = (CheckBox) v.findViewById(R.id.btn_option_A);
		final CheckBox option2 = (CheckBox) v.findViewById(R.id.btn_option_B);
		final CheckBox option3 = (CheckBox) v.findViewById(R.id.btn_option_C);
		final CheckBox option4 = (CheckBox) v.findViewById(R.id.btn_option_D);
		final CheckBox option5 = (CheckBox) v.findViewById(R.id.btn_option_E);
		final CheckBox option6 = (CheckBox) v.findViewById(R.id.btn_option_F);
		final CheckBox option7 = (CheckBox) v.findViewById(R.id.btn_option_G);
		final CheckBox option8 = (CheckBox) v.findViewById(R.id.btn_option_H);
		final CheckBox option9 = (CheckBox) v.findViewById(R.id.btn_option_I);
		final CheckBox option10 = (CheckBox) v.findViewById(R.id.btn_option_J);

		// Only A is always shown here, while single choice always shows both A and B.
		option1.setVisibility(View.VISIBLE);
		if (bean.getChoose_num() >= 2) {
			option2.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 3) {
			option3.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 4) {
			option4.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 5) {
			option5.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 6) {
			option6.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 7) {
			option7.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 8) {
			option8.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 9) {
			option9.setVisibility(View.VISIBLE);
		}
		if (bean.getChoose_num() >= 10) {
			option10.setVisibility(View.VISIBLE);
		}
		// These are click listeners, which setChecked does not fire, so the restored checks below
		// do not reach them.
		option1.setOnClickListener(new CheckOptionAListener3(this, option1,
				bean));
		option2.setOnClickListener(new CheckOptionBListener3(this, option2,
				bean));
		option3.setOnClickListener(new CheckOptionCListener3(this, option3,
				bean));
		option4.setOnClickListener(new CheckOptionDListener3(this, option4,
				bean));
		option5.setOnClickListener(new CheckOptionEListener3(this, option5,
				bean));
		option6.setOnClickListener(new CheckOptionFListener3(this, option6,
				bean));
		option7.setOnClickListener(new CheckOptionGListener2(this, option7,
				bean));
		option8.setOnClickListener(new CheckOptionHListener2(this, option8,
				bean));
		option9.setOnClickListener(new CheckOptionIListener2(this, option9,
				bean));
		option10.setOnClickListener(new CheckOptionJListener2(this, option10,
				bean));

		// 新作答
		if (this.answers.containsKey(bean.getEques_id())) {
			if (!StringUtil.isBlank(this.answers.get(bean.getEques_id()))) {
				String ansMark = this.answers.get(bean.getEques_id()).trim();
				// Each letter is tested on its own, so "ACD" checks A, C and D no matter what
				// order the string uses.
				if (ansMark.contains("A")) {
					option1.setChecked(true);
				}
				if (ansMark.contains("B")) {
					option2.setChecked(true);
				}
				if (ansMark.contains("C")) {
					option3.setChecked(true);
				}
				if (ansMark.contains("D")) {
					option4.setChecked(true);
				}
				if (ansMark.contains("E")) {
					option5.setChecked(true);
				}
				if (ansMark.contains("F")) {
					option6.setChecked(true);
				}
				if (ansMark.contains("G")) {
					option7.setChecked(true);
				}
				if (ansMark.contains("H")) {
					option8.setChecked(true);
				}
				if (ansMark.contains("I")) {
					option9.setChecked(true);
				}
				if (ansMark.contains("J")) {
					option10.setChecked(true);
				}
			}
		} else { // 恢复原有答案
			if (this.mode.equals("continue")
					&& !StringUtil.isBlank(bean.getEquestion_flag())) {
				if (bean.getEquestion_flag().equals("1")
						&& !StringUtil.isBlank(bean.getMember_answer())) { // 得到答案后设置UI
					String ansMark = bean.getMember_answer().trim();
					// The saved letters are copied into answers so that later edits through
					// updateMultiAnswer start from them.
					this.answers.put(bean.getEques_id(), ansMark);
					if (ansMark.contains("A")) {
						option1.setChecked(true);
					}
					if (ansMark.contains("B")) {
						option2.setChecked(true);
					}
					if (ansMark.contains("C")) {
						option3.setChecked(true);
					}
					if (ansMark.contains("D")) {
						option4.setChecked(true);
					}
					if (ansMark.contains("E")) {
						option5.setChecked(true);
					}
					if (ansMark.contains("F")) {
						option6.setChecked(true);
					}
					if (ansMark.contains("G")) {
						option7.setChecked(true);
					}
					if (ansMark.contains("H")) {
						option8.setChecked(true);
					}
					if (ansMark.contains("I")) {
						option9.setChecked(true);
					}
					if (ansMark.contains("J")) {
						option10.setChecked(true);
					}
				}
			}
		}

		// 恢复查询的答案
		if (this.lookAnswers.containsKey(bean.getEques_id())) {
			// A revealed answer turns the button red and replaces its label with the stored answer
			// text.
			btn_look_answer.setTextColor(this.activity.getResources()
					.getColorStateList(R.color.red));
			btn_look_answer.setBackgroundResource(R.drawable.look_answer);
			btn_look_answer.setText(this.lookAnswers.get(bean.getEques_id()));
		}
		// The listener gets the button and the question so it can update this row's label.
		btn_look_answer.setOnClickListener(new RevealAnswerListener(this,
				btn_look_answer, bean));
	}

	/**
	 * 判断题T/F
	 * 
	 * @param v
	 * @param bean
	 * @param position
	 */
	public void bindJudge(View v, EquestionBean bean, int position) {
		// Unlike the multiple-choice button, this one is not restyled to the default look before
		// lookAnswers is checked.
		Button btnLookAnswer = (Button) v.findViewById(R.id.btn_look_answer);
		if (this.answerHidden) {
			btnLookAnswer.setVisibility(View.GONE);
		}
		RadioButton yesButton = (RadioButton) v
				.findViewById(R.id.btn_option_yes);
		RadioButton noButton = (RadioButton) v.findViewById(R.id.btn_option_no);

		RadioGroup options = (RadioGroup) v.findViewById(R.id.radiogroup);

		// 恢复已经查询的答案
		if (this.lookAnswers.containsKey(bean.getEques_id())) {
			btnLookAnswer.setTextColor(this.activity.getResources()
					.getColorStateList(R.color.red));
			btnLookAnswer.setBackgroundResource(R.drawable.look_answer);
			btnLookAnswer.setText(this.lookAnswers.get(bean.getEques_id()));
		}
		btnLookAnswer.setOnClickListener(new RevealAnswerClickListener(this,
				btnLookAnswer, bean));

		// 新作答
		if (this.answers.containsKey(bean.getEques_id())) {
			if (!StringUtil.isBlank(this.answers.get(bean.getEques_id()))) { // 恢复用户的作答记录
				String ansMark = this.answers.get(bean.getEques_id()).trim();
				// "Y" checks the yes button and "N" the no button; any other value checks neither.
				if (ansMark.equals("Y")) {
					yesButton.setChecked(true);
				} else if (ansMark.equals("N")) {
					noButton.setChecked(true);
				}
			}
		} else { // 恢复历史作答
			if (this.mode.equals("continue")
					&& !StringUtil.isBlank(bean.getEquestion_flag())) {
				if (bean.getEquestion_flag().equals("1")
						&& !StringUtil.isBlank(bean.getMember_answer())) { // 恢复用户的作答记录
					String ansMark = bean.getMember_answer().trim();
					// Copying the saved answer here makes later rebinds read it from answers.
					this.answers.put(bean.getEques_id(), ansMark);
					if (ansMark.equals("Y")) {
						yesButton.setChecked(true);
					} else if (ansMark.equals("N")) {
						noButton.setChecked(true);
					}
				}
			}
		}
		// As with single choice, this is attached after the restored check so that check never
		// reaches it.
		options.setOnCheckedChangedListener(new YesNoOptionListener2(this, bean));
	}

	public void bindFill(View v, EquestionBean bean, int position) {
		final Button btn_look_answer = (Button) v
				.findViewById(R.id.btn_look_answer);
		if (this.answerHidden) {
			btn_look_answer.setVisibility(View.GONE);
		}
		EditText content = (EditText) v
				.findViewById(R.id.item_exercises_content);
		content.setFocusable(true);
		// The look-answer button on fill-in rows gets ComingSoonListener instead of a reveal
		// listener.
		btn_look_answer.setOnClickListener(new ComingSoonListener(this));
		// The watcher is added before the restore below, so the setText calls there reach it.
		content.addTextChangedListener(new AnswerTextWatcher3(this, content,
				bean));

		if (this.answers.containsKey(bean.getEques_id())) { // 应用用户答案
			if (!StringUtil.isBlank(this.answers.get(bean.getEques_id()))) {
				content.setText(this.answers.get(bean.getEques_id()).trim());
			}
		} else { // 恢复历史答案
			if (this.mode.equals("continue")
					&& !StringUtil.isBlank(bean.getEquestion_flag())) {
				if (bean.getEquestion_flag().equals("1")
						&& !StringUtil.isBlank(bean.getMember_answer())) {
					// Unlike the choice binders, this branch does not write to answers itself; the
					// restored text only reaches the watcher through setText.
					content.setText(bean.getMember_answer().trim());
				}
			}
		}

	}

	/**
	 * Returns the live map, so changes the caller makes also change what rows display.
	 */
	public HashMap<String, String> getAnswers() {
		return this.answers;
	}

	/**
	 * Only affects rows bound after the call, since it does not request a redraw.
	 */
	public void setAnswerHidden(boolean answerHidden) {
		this.answerHidden = answerHidden;
	}

	/**
	 * 更新多选题中的选项
	 * 
	 * @param checkBox
	 * @param bean
	 * @param letter
	 */
	void updateMultiAnswer(final CheckBox checkBox,
			final EquestionBean bean, final String letter) {
		// Checking adds the letter when it is absent and passes the result through
		// AppUtils.extractLetters before storing it. A missing or blank entry is replaced by the
		// letter alone; for example, checking C with no entry stores "C".
		if (checkBox.isChecked()) {
			if (this.answers.containsKey(bean.getEques_id())) { // 如果已经选择了答案
				if (!StringUtil.isBlank(this.answers
						.get(bean.getEques_id()))) {
					String answer = this.answers.get(bean.getEques_id()).trim();
					if (!answer.contains(letter)) {
						answer = answer + letter;
						answer = AppUtils.extractLetters(answer);
						this.answers.put(bean.getEques_id(), answer);// 答案
					}
				} else {
					this.answers.put(bean.getEques_id(), letter);// 答案
				}
			} else { // 没有选择答案
				this.answers.put(bean.getEques_id(), letter);// 答案
			}
		} else {
			// Unchecking removes every occurrence of the letter from the stored string. Nothing
			// happens when the entry is missing, blank or lacks the letter.
			if(answers.containsKey(bean.getEques_id())){
				if (!StringUtil.isBlank(this.answers
						.get(bean.getEques_id()))) {
					String tmp = this.answers.get(bean.getEques_id()).trim();
					if (tmp.contains(letter)) {
						// letter is used as a regex pattern, and plain letters match themselves.
						// Example: with "ABD" stored, unchecking B leaves "AD".
						tmp = tmp.replaceAll(letter, "");
						// When the last letter goes, the entry is removed and the bean's saved
						// answer and flag are cleared. Otherwise, in continue mode, a rebind would
						// find no entry and restore the old saved answer.
						if("".equals(tmp)){
							resetBean(bean);
							this.answers.remove(bean.getEques_id());// 答案
						} else {
							this.answers.put(bean.getEques_id(), tmp);// 答案
						}
					}
				}
			}
		}
	}

	/**
	 * 重置题目的作答状态
	 * @param bean
	 */
	private void resetBean(final EquestionBean bean){
		// Setting the flag to "0" makes the continue-mode restore skip this question.
		bean.setMember_answer("");
		bean.setEquestion_flag("0");
	}
	
	/**
	 * 收藏
	 * 
	 * @param bean
	 */
	private void collectQuestion(final EquestionBean bean) {
		CollectCourseBean collect = new CollectCourseBean();
		collect.setCollect_id(bean.getCollect_id());
		new RequestTask(this.activity, 10041, collect);
	}

}
