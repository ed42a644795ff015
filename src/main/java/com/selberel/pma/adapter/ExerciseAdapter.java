/*
 * Backs a list of exercise questions by inflating one of four row layouts per question type and
 * binding the options, saved answers, answer-reveal buttons and a collect icon. Each bind restores
 * answers from selectedAnswers first; only when a question has no entry there, and mode is
 * "continue", does it use the question's stored member answer. Multiple-choice clicks go through
 * recordCheckAnswer, which writes the whole selectedAnswers map to ExerciseDao after every change.
 * Reveal listeners put the correct answer into revealedAnswers, so a redrawn row keeps showing it.
 */
package com.selberel.pma.adapter;

import android.content.res.ColorStateList;
import android.os.Handler;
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
import com.selberel.pma.activity.evaluat.StartExercisesActivity;
import com.selberel.pma.activity.evaluat.StartUnitTestingActivity;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExerciseAdapter extends BaseAdapter {

	/**
	 * This is the owning screen. The adapter uses it to inflate rows and read colours, and
	 * listeners in this package reach it through package access.
	 */
	FatherActivity activity;
	private List<EquestionBean> questions;
	/**
	 * Every bind and recordCheckAnswer compare this with "continue"; only that value lets a
	 * question's stored member answer seed the UI.
	 */
	private String mode;
	private final int requestCode = 1000;
	/**
	 * Holds the current answers keyed by eques_id, in the form the binds read them: one letter for
	 * single choice, a string of letters such as "ACD" for multiple choice, "Y" or "N" for
	 * true/false, and free text for fill-in.
	 */
	HashMap<String, String> selectedAnswers;
	/**
	 * Holds the correct answers the user has revealed, keyed by eques_id. The reveal listeners
	 * fill it, and each bind re-applies it so the red answer survives a row redraw.
	 */
	HashMap<String, String> revealedAnswers;
	private HashMap<String, String> pendingAnswers;
	private HashMap<String, EditText> answerEditors;
	/**
	 * When true, rows are bound with the show-answer button gone and the collect icon taken from
	 * collect_image2 instead of collect_image.
	 */
	private boolean answersHidden;
	private Runnable refreshRunnable = new DelayedMessageRunnable(this);
	Handler refreshHandler = new MessageHandler(this);
	/**
	 * CollectClickListener copies these into the CollectBean; they are null until the setters run.
	 */
	String studyPlanId,courseId;
	
	public ExerciseAdapter(FatherActivity context,
			List<EquestionBean> questions, String mode) {
		this.mode=mode;
		if(context instanceof StartExercisesActivity){
			this.activity=(StartExercisesActivity)context;
		}else if(context instanceof StartUnitTestingActivity){
			this.activity=(StartUnitTestingActivity)context;
		}
		
		this.activity = context;
		selectedAnswers = new HashMap<>();
		revealedAnswers = new HashMap<>();
		pendingAnswers = new HashMap<>();
		answerEditors = new HashMap<>();
		// A null list is replaced with an empty one, so getCount returns 0 instead of throwing.
		if (questions != null) {
			this.questions = questions;
		} else {
			this.questions = new ArrayList<>();
		}
	}

	/**
	 * Swaps the backing list and redraws. Unlike the constructor, this does not replace null, so
	 * the list must be non-null because getCount calls size on it.
	 */
	public void setQuestions(List<EquestionBean> questions) {
		this.questions = questions;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is never reused: every call inflates a fresh row, so each bind starts from the
	 * layout's defaults and attaches new listeners.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EquestionBean question = questions.get(position);
		View view = null;
		// eques_type chooses the layout. Only "1", "2" and "3" have their own branches; any other
		// value falls through to the fill-in layout.
		if (question.getEques_type().equals("1")) { // 单选
			view = LayoutInflater.from(activity).inflate(
					R.layout.item_course_exercises, null);
			bindSingleChoice(view, question, position);
		} else if (question.getEques_type().equals("2")) { // 多选
			view = LayoutInflater.from(activity).inflate(
					R.layout.item2_course_exercises, null);
			bindMultipleChoice(view, question,position);
		} else if (question.getEques_type().equals("3")) { // 判断
			view = LayoutInflater.from(activity).inflate(
					R.layout.item3_course_exercises, null);
			bindYesNo(view, question, position);
		} else { // 填空
			view = LayoutInflater.from(activity).inflate(
					R.layout.item4_course_exercises, null);
			bindFillIn(view, question, position);
		}
		// The header is bound after the body for every type, so all four layouts need the title,
		// content, image and description views plus the collect icon id in use.
		bindHeader(view, question, position);
		return view;
	}

	public void bindHeader(View view, EquestionBean equestionBean, int position) {
		TextView titileTv = (TextView) view.findViewById(R.id.item_exercises_title);
		TextView contentTv = (TextView) view.findViewById(R.id.item_exercises_title_content);
		ImageView imageView = (ImageView) view.findViewById(R.id.item_exercises_iv);
		TextView desc = (TextView) view.findViewById(R.id.item_exercises_title_content_end);

		String ques=equestionBean.getEques_content();
		// The -1 limit keeps trailing empty fields, so "Text@@" still yields three elements.
		String[] str=ques.split("@", -1);
		
		contentTv.setText(str[0]);
		desc.setText(str[2].replaceAll("#", "\n")); 
		// Only a path ending in "png" shows the image; any other value, including an empty middle
		// field, hides it.
		if(str[1].endsWith("png")){
			imageView.setVisibility(View.VISIBLE);
			ViewUtil.loadImage(str[1],imageView);
		}
		else{
			imageView.setVisibility(View.GONE);
		}

		// Titles count from 1, so position 0 shows as question 1.
		titileTv.setText("第"+(position+1)+"题");

		int collectViewId = answersHidden ? R.id.collect_image2
				: R.id.collect_image;
		final ImageView collectImageView = (ImageView) view.findViewById(collectViewId);
		collectImageView.setVisibility(View.VISIBLE);
		
		// The icon follows whether collect_id is blank, which is the same test the click listener
		// uses to decide whether to send a request.
		if(StringUtil.isBlank(equestionBean.getCollect_id())){
			collectImageView.setBackgroundResource(R.drawable.collect_img);
		}else{
			collectImageView.setBackgroundResource(R.drawable.collect_yes);
		}
		
		// 点击收藏图片监听
		collectImageView.setOnClickListener(new CollectClickListener(this,equestionBean,collectImageView));
	}
	/**
	 * Shows two to ten radio options based on choose_num, restores the chosen letter, re-applies
	 * any revealed answer and attaches the reveal and selection listeners.
	 */
	public void bindSingleChoice(final View view,
			final EquestionBean questionEntity,
			int position) {
		final Button showAnswerButton = (Button) view
				.findViewById(R.id.btn_look_answer);
		if (answersHidden) {
			showAnswerButton.setVisibility(View.GONE);
		}

		final RadioButton radioButtonA = (RadioButton) view
				.findViewById(R.id.btn_option_A);
		final RadioButton radioButtonB = (RadioButton) view
				.findViewById(R.id.btn_option_B);
		final RadioButton radioButtonC = (RadioButton) view
				.findViewById(R.id.btn_option_C);
		final RadioButton radioButtonD = (RadioButton) view
				.findViewById(R.id.btn_option_D);
		final RadioButton radioButtonE = (RadioButton) view
				.findViewById(R.id.btn_option_E);
		final RadioButton radioButtonF = (RadioButton) view
				.findViewById(R.id.btn_option_F);
		final RadioButton radioButtonG = (RadioButton) view
				.findViewById(R.id.btn_option_G);
		final RadioButton radioButtonH = (RadioButton) view
				.findViewById(R.id.btn_option_H);
		final RadioButton radioButtonI = (RadioButton) view
				.findViewById(R.id.btn_option_I);
		final RadioButton radioButtonJ = (RadioButton) view
				.findViewById(R.id.btn_option_J);

		final RadioGroup radioGroup = (RadioGroup) view
				.findViewById(R.id.radiogroup);

		radioButtonA.setVisibility(View.VISIBLE);
		radioButtonB.setVisibility(View.VISIBLE);
		// A and B are always shown, and each later letter turns visible only once choose_num
		// reaches its position. choose_num 4 shows A to D; values above 10 still stop at J.
		if (questionEntity.getChoose_num() >= 3) {
			radioButtonC.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 4) {
			radioButtonD.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 5) {
			radioButtonE.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 6) {
			radioButtonF.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 7) {
			radioButtonG.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 8) {
			radioButtonH.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 9) {
			radioButtonI.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 10) {
			radioButtonJ.setVisibility(View.VISIBLE);
		}

		// A selectedAnswers entry wins over the stored member answer even when the entry is blank,
		// in which case nothing is checked. The member answer is used only in "continue" mode with
		// equestion_flag "1". A letter outside A to J checks no button.
		if (selectedAnswers.containsKey(questionEntity.getEques_id())) {
			if(!StringUtil.isBlank(selectedAnswers.get(questionEntity.getEques_id()))){
				String selected = selectedAnswers.get(questionEntity.getEques_id()).trim();
				if (selected.equals("A")) {
					radioButtonA.setChecked(true);
				} else if (selected.equals("B")) {
					radioButtonB.setChecked(true);
				} else if (selected.equals("C")) {
					radioButtonC.setChecked(true);
				} else if (selected.equals("D")) {
					radioButtonD.setChecked(true);
				} else if (selected.equals("E")) {
					radioButtonE.setChecked(true);
				} else if (selected.equals("F")) {
					radioButtonF.setChecked(true);
				} else if (selected.equals("G")) {
					radioButtonG.setChecked(true);
				} else if (selected.equals("H")) {
					radioButtonH.setChecked(true);
				} else if (selected.equals("I")) {
					radioButtonI.setChecked(true);
				} else if (selected.equals("J")) {
					radioButtonJ.setChecked(true);
				}
			}
		} else if (mode.equals("continue")&&!StringUtil.isBlank(questionEntity.getEquestion_flag())&&questionEntity.getEquestion_flag().equals("1")) {
				if(!StringUtil.isBlank(questionEntity.getMember_answer())){
					String selected =questionEntity.getMember_answer().trim();
					if (selected.equals("A")) {
						radioButtonA.setChecked(true);
					} else if (selected.equals("B")) {
						radioButtonB.setChecked(true);
					} else if (selected.equals("C")) {
						radioButtonC.setChecked(true);
					} else if (selected.equals("D")) {
						radioButtonD.setChecked(true);
					} else if (selected.equals("E")) {
						radioButtonE.setChecked(true);
					} else if (selected.equals("F")) {
						radioButtonF.setChecked(true);
					} else if (selected.equals("G")) {
						radioButtonG.setChecked(true);
					} else if (selected.equals("H")) {
						radioButtonH.setChecked(true);
					} else if (selected.equals("I")) {
						radioButtonI.setChecked(true);
					} else if (selected.equals("J")) {
						radioButtonJ.setChecked(true);
					}

				}
		} 

		// A freshly inflated row would show the default button, so a previously revealed answer is
		// applied again in red on the look_answer background.
		if (revealedAnswers.containsKey(questionEntity.getEques_id())) {
			ColorStateList redStateList = activity.getResources()
					.getColorStateList(R.color.red);
			showAnswerButton.setTextColor(redStateList);
			showAnswerButton.setBackgroundResource(R.drawable.look_answer);
			String answer = revealedAnswers.get(questionEntity.getEques_id());
			showAnswerButton.setText(answer);
		}

		showAnswerButton.setOnClickListener(new ShowAnswerClickListener(
				this,showAnswerButton, questionEntity));

		radioGroup.setOnCheckedChangedListener(new OptionRadioListener(
				this,questionEntity));
	}

	/**
	 * Shows one to ten checkboxes based on choose_num, gives each its own per-letter listener,
	 * restores the checked letters and re-applies a revealed answer.
	 */
	public void bindMultipleChoice(final View view,
			final EquestionBean questionEntity,int position) {

		final Button showAnswerButton = (Button) view
				.findViewById(R.id.btn_look_answer);
		if (answersHidden) {
			showAnswerButton.setVisibility(View.GONE);
		}

		// The reveal button starts in its unrevealed green "查看答案" look; the revealedAnswers check
		// further down overrides this when the answer was already shown.
		ColorStateList greenStateList = activity.getResources()
				.getColorStateList(R.color.green_1);
		showAnswerButton.setTextColor(greenStateList);
		showAnswerButton.setText("查看答案");
		showAnswerButton
				.setBackgroundResource(R.drawable.click_the_check_code);

		final CheckBox CheckBoxA = (CheckBox) view
				.findViewById(R.id.btn_option_A);
		final CheckBox CheckBoxB = (CheckBox) view
				.findViewById(R.id.btn_option_B);
		final CheckBox CheckBoxC = (CheckBox) view
				.findViewById(R.id.btn_option_C);
		final CheckBox CheckBoxD = (CheckBox) view
				.findViewById(R.id.btn_option_D);
		final CheckBox CheckBoxE = (CheckBox) view
				.findViewById(R.id.btn_option_E);
		final CheckBox CheckBoxF = (CheckBox) view
				.findViewById(R.id.btn_option_F);
		final CheckBox CheckBoxG = (CheckBox) view
				.findViewById(R.id.btn_option_G);
		final CheckBox CheckBoxH = (CheckBox) view
				.findViewById(R.id.btn_option_H);
		final CheckBox CheckBoxI = (CheckBox) view
				.findViewById(R.id.btn_option_I);
		final CheckBox CheckBoxJ= (CheckBox) view
				.findViewById(R.id.btn_option_J);

		// Only A is always visible; choose_num 3 shows A to C.
		CheckBoxA.setVisibility(View.VISIBLE);
		if (questionEntity.getChoose_num() >= 2) {
			CheckBoxB.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 3) {
			CheckBoxC.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 4) {
			CheckBoxD.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 5) {
			CheckBoxE.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 6) {
			CheckBoxF.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 7) {
			CheckBoxG.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 8) {
			CheckBoxH.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 9) {
			CheckBoxI.setVisibility(View.VISIBLE);
		}
		if (questionEntity.getChoose_num() >= 10) {
			CheckBoxJ.setVisibility(View.VISIBLE);
		}

		// These are click listeners attached before the restore below. setChecked does not fire
		// click listeners, so restoring the saved letters triggers none of them.
		CheckBoxA.setOnClickListener(new CheckOptionAListener2(
				this,CheckBoxA, questionEntity));
		CheckBoxB.setOnClickListener(new CheckOptionBListener2(
				this,CheckBoxB, questionEntity));
		CheckBoxC.setOnClickListener(new CheckOptionCListener2(
				this,CheckBoxC, questionEntity));
		CheckBoxD.setOnClickListener(new CheckOptionDListener2(
				this,CheckBoxD, questionEntity));
		CheckBoxE.setOnClickListener(new CheckOptionEListener2(
				this,CheckBoxE, questionEntity));
		CheckBoxF.setOnClickListener(new CheckOptionFListener2(
				this,CheckBoxF, questionEntity));
		CheckBoxG.setOnClickListener(new CheckOptionGListener(
				this,CheckBoxG, questionEntity));
		CheckBoxH.setOnClickListener(new CheckOptionHListener(
				this,CheckBoxH, questionEntity));
		CheckBoxI.setOnClickListener(new CheckOptionIListener(
				this,CheckBoxI, questionEntity));
		CheckBoxJ.setOnClickListener(new CheckOptionJListener(
				this,CheckBoxJ, questionEntity));

		// A letter is checked when it appears anywhere in the stored string, so "ACD" checks A, C
		// and D whatever their order. As with single choice, an existing entry blocks the
		// member-answer fallback.
		if (selectedAnswers.containsKey(questionEntity.getEques_id())) {
			if (!StringUtil.isBlank(selectedAnswers.get(questionEntity.getEques_id()))){
				String answer = selectedAnswers.get(questionEntity.getEques_id()).trim();
				if (answer.contains("A")) {
					CheckBoxA.setChecked(true);
				}
				if (answer.contains("B")) {
					CheckBoxB.setChecked(true);
				}
				if (answer.contains("C")) {
					CheckBoxC.setChecked(true);
				}
				if (answer.contains("D")) {
					CheckBoxD.setChecked(true);
				}
				if (answer.contains("E")) {
					CheckBoxE.setChecked(true);
				}
				if (answer.contains("F")) {
					CheckBoxF.setChecked(true);
				}
				if (answer.contains("G")) {
					CheckBoxG.setChecked(true);
				}
				if (answer.contains("H")) {
					CheckBoxH.setChecked(true);
				}
				if (answer.contains("I")) {
					CheckBoxI.setChecked(true);
				}
				if (answer.contains("J")) {
					CheckBoxJ.setChecked(true);
				}
			}
		} else if(mode.equals("continue")&&!StringUtil.isBlank(questionEntity.getEquestion_flag())&&questionEntity.getEquestion_flag().equals("1")) {
				if(!StringUtil.isBlank(questionEntity.getMember_answer())){
					String answer = questionEntity.getMember_answer().trim();
					if (answer.contains("A")) {
						CheckBoxA.setChecked(true);
					}
					if (answer.contains("B")) {
						CheckBoxB.setChecked(true);
					}
					if (answer.contains("C")) {
						CheckBoxC.setChecked(true);
					}
					if (answer.contains("D")) {
						CheckBoxD.setChecked(true);
					}
					if (answer.contains("E")) {
						CheckBoxE.setChecked(true);
					}
					if (answer.contains("F")) {
						CheckBoxF.setChecked(true);
					}
					if (answer.contains("G")) {
						CheckBoxG.setChecked(true);
					}
					if (answer.contains("H")) {
						CheckBoxH.setChecked(true);
					}
					if (answer.contains("I")) {
						CheckBoxI.setChecked(true);
					}
					if (answer.contains("J")) {
						CheckBoxJ.setChecked(true);
					}

				}
		} 

		// Re-applies a revealed answer the same way as single choice, showing the letters exactly
		// as they were stored.
		if (revealedAnswers.containsKey(questionEntity.getEques_id())) {
			ColorStateList redStateList = activity.getResources()
					.getColorStateList(R.color.red);
			showAnswerButton.setTextColor(redStateList);
			showAnswerButton.setBackgroundResource(R.drawable.look_answer);
			String answer = revealedAnswers.get(questionEntity.getEques_id());
			showAnswerButton.setText(answer);
		}

		showAnswerButton
				.setOnClickListener(new ShowMultiAnswerListener(this,
						showAnswerButton, questionEntity));

	}

	/**
	 * Binds a true/false row whose answers are "Y" and "N". A revealed "Y" or "N" shows as 是 or 否;
	 * any other revealed value leaves the button text as it was but still turns it red.
	 */
	public void bindYesNo(final View view, EquestionBean questionEntity,
			int position) {

		final Button showAnswerButton = (Button) view
				.findViewById(R.id.btn_look_answer);
		if (answersHidden) {
			showAnswerButton.setVisibility(View.GONE);
		}

		RadioButton yesButton = (RadioButton) view
				.findViewById(R.id.btn_option_yes);
		RadioButton noButton = (RadioButton) view
				.findViewById(R.id.btn_option_no);
		final RadioGroup radioGroup = (RadioGroup) view
				.findViewById(R.id.radiogroup);

		if (revealedAnswers.containsKey(questionEntity.getEques_id())) {
			ColorStateList redStateList = activity.getResources()
					.getColorStateList(R.color.red);
			showAnswerButton.setTextColor(redStateList);
			showAnswerButton.setBackgroundResource(R.drawable.look_answer);
			String answer = revealedAnswers.get(questionEntity.getEques_id());
			if ("Y".equals(answer)) {
				showAnswerButton.setText("是");
			} else if ("N".equals(answer)) {
				showAnswerButton.setText("否");
			}
		}

		showAnswerButton.setOnClickListener(new ShowYesNoAnswerListener(
				this,showAnswerButton, questionEntity));

		// Restores Y or N with the same precedence as the other types; any other stored value
		// checks neither button.
		if (selectedAnswers.containsKey(questionEntity.getEques_id())) {
			if (!StringUtil.isBlank(selectedAnswers.get(questionEntity.getEques_id()))){
				String selected = selectedAnswers.get(questionEntity.getEques_id()).trim();
				if (selected.equals("Y")) {
					yesButton.setChecked(true);
				} else if (selected.equals("N")) {
					noButton.setChecked(true);
				}
			}

		} else if (mode.equals("continue")&&!StringUtil.isBlank(questionEntity.getEquestion_flag())&&questionEntity.getEquestion_flag().equals("1")) {
				if(!StringUtil.isBlank(questionEntity.getMember_answer())){
					String selected = questionEntity.getMember_answer().trim();
					if (selected.equals("Y")) {
						yesButton.setChecked(true);
					} else if (selected.equals("N")) {
						noButton.setChecked(true);
					}
				}
		} 

		radioGroup
				.setOnCheckedChangedListener(new YesNoOptionListener(this,questionEntity));
	}

	/**
	 * Binds a free-text row and restores the saved text into the EditText, using the same
	 * precedence between selectedAnswers and the continue-mode member answer.
	 */
	public void bindFillIn(final View view, EquestionBean questionEntity,
			int position) {

		final Button showAnswerButton = (Button) view
				.findViewById(R.id.btn_look_answer);
		if (answersHidden) {
			showAnswerButton.setVisibility(View.GONE);
		}

		final EditText editText = (EditText) view
				.findViewById(R.id.item_exercises_content);
		editText.setFocusable(true);

		// Fill-in rows get UnopenedClickListener instead of a reveal listener, so they never add
		// to revealedAnswers here.
		showAnswerButton.setOnClickListener(new UnopenedClickListener(this));

		editText.setOnClickListener(new FocusEditTextListener(this,editText));

		// The watcher is attached before the saved text is set below, so it also sees the restored
		// text.
		editText.addTextChangedListener(new AnswerTextWatcher2(this,editText,
				questionEntity));

		if (selectedAnswers.containsKey(questionEntity.getEques_id())) {
			if(!StringUtil.isBlank(selectedAnswers.get(questionEntity.getEques_id()))){
				editText.setText(selectedAnswers.get(questionEntity.getEques_id()).trim());
			}
		} else if (mode.equals("continue")&&!StringUtil.isBlank(questionEntity.getEquestion_flag())&&questionEntity.getEquestion_flag().equals("1")) {
			if(!StringUtil.isBlank(questionEntity.getMember_answer())){
				editText.setText(questionEntity.getMember_answer().trim());
			}
		} 

	}

	/**
	 * Returns the live map rather than a copy, so a caller's changes alter what rows restore and
	 * what recordCheckAnswer saves.
	 */
	public HashMap<String, String> getSelectedAnswers() {
		return selectedAnswers;
	}

	/**
	 * The flag is only read while binding, so rows already drawn keep their old state until they
	 * are bound again.
	 */
	public void setAnswersHidden(boolean answersHidden) {
		this.answersHidden = answersHidden;
	}

	/**
	 * 记录选择答案
	 */
	void recordCheckAnswer(CheckBox checkBox, EquestionBean eques,
			String value) {
		// Updates one multiple-choice answer from a checkbox's new checked state, then saves the
		// whole map through ExerciseDao. In "continue" mode, the first click on a question with
		// flag "1" seeds the map with the stored member answer so that the other letters survive a
		// toggle. With member answer "AC", checking D stores extractLetters("ACD"), while
		// unchecking A instead leaves "C".
		if (!selectedAnswers.containsKey(eques.getEques_id()) && mode.equals("continue")
				&& "1".equals(eques.getEquestion_flag())
				&& !StringUtil.isBlank(eques.getMember_answer())) {
			selectedAnswers.put(eques.getEques_id(), eques.getMember_answer().trim());
		}
		// Checking appends the letter only when it is absent, so a repeated check changes nothing;
		// an entry that exists but is blank is left untouched.
		if (checkBox.isChecked()) {
			if (selectedAnswers.containsKey(eques.getEques_id())) {
				if (!StringUtil.isBlank(selectedAnswers.get(eques.getEques_id()))) {
					String current = selectedAnswers.get(eques.getEques_id())
							.trim();
					if (!current.contains(value)) {
						String merged = AppUtils.extractLetters(current + value);
						selectedAnswers.put(eques.getEques_id(), merged);
					}
				}
			} else {
				selectedAnswers.put(eques.getEques_id(), value);
			}
		} else {
			if (selectedAnswers.containsKey(eques.getEques_id())) {
				if (!StringUtil.isBlank(selectedAnswers.get(eques.getEques_id()))) {
					String answer = selectedAnswers.get(eques.getEques_id())
							.trim();
					// The removal passes the letter to replaceAll as the pattern; this works
					// because every caller passes a single plain letter.
					if (answer.contains(value)) {
						String remaining = answer.replaceAll(value, "");
						// Unchecking the last letter removes the entry and resets the member
						// answer and flag to "" and "0". After that, neither the seeding above nor
						// the continue-mode restore in bindMultipleChoice brings the old answer
						// back.
						if("".equals(remaining)){
							eques.setMember_answer("");
							eques.setEquestion_flag("0");
							selectedAnswers.remove(eques.getEques_id());
						}else{
							selectedAnswers.put(eques.getEques_id(), remaining);
						}
					}
				}
			}
		}
		// 保存当前作答记录
		ExerciseDao.getInstance().updateAnswers(selectedAnswers);
	}

	/**
	 * The study plan id and course id are read by CollectClickListener at click time, so they may
	 * be set after rows are bound.
	 */
	public void setStudyPlanId(String studyPlanId) {
		this.studyPlanId = studyPlanId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	
	
}
