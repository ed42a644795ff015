/*
 * List adapter that shows questions one per row, each in a layout chosen by its type. getView
 * inflates a new row on every call and runs the bind method for that type to set up the answer
 * controls. It then runs bindQuestionView for the shared title, stem, image and source line.
 * Because rows are never reused, per-question state lives in maps keyed by question id.
 * userAnswers and shownAnswers are read back on every bind and are written by this package's
 * option and answer listeners, which reach these package-private fields and toggleOption directly.
 * updateQuestions swaps the list and may clear that state.
 */
package com.selberel.pma.adapter;

import android.content.Context;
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
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WrongQuestionAdapter2 extends BaseAdapter {

	private List<CollectEquesBean> questions;
	/**
	 * Package-private so the listeners can start activities and load resources through it.
	 */
	Context context;
	private View typeOneView;
	private View typeTwoView;
	private View typeThreeView;
	private View typeFourView;

	private String sourceKey;
	
	private ImageView placeholderView;
	HashMap<String, TextView> textViews;
	HashMap<String, String> contents;
	HashMap<String, Html.ImageGetter> imageGetters;
	/**
	 * Answer entered per question id, read back on every bind: one letter for single choice,
	 * letters such as "ACE" for multiple choice, "Y" or "N" for true/false, and the raw text for
	 * fill-in.
	 */
	HashMap<String, String> userAnswers;
	/**
	 * Answer revealed per question id; a present key makes the bind methods redraw the look-answer
	 * button in red with this text.
	 */
	HashMap<String, String> shownAnswers;
	private HashMap<String, String> notes;
	private HashMap<String, EditText> editTexts;
	private final int maxLength = 1000;

	private Runnable refreshTask = new DelayedRefreshRunnable(this);
	
	Handler handler = new HtmlTextHandler(this);
	
	public WrongQuestionAdapter2(Context context, List<CollectEquesBean> questions, String sourceKey) {
		this.sourceKey = sourceKey;
		this.context = context;
		placeholderView = new ImageView(context);
		textViews = new HashMap<String, TextView>();

		contents = new HashMap<String, String>();
		imageGetters = new HashMap<String, Html.ImageGetter>();

		userAnswers = new HashMap<String, String>();
		shownAnswers = new HashMap<String, String>();
		notes = new HashMap<String, String>();
		editTexts = new HashMap<String, EditText>();

		// 单选布局
		typeOneView = LayoutInflater.from(context).inflate(R.layout.item_wrong_question, null);
		// 多选布局
		typeTwoView = LayoutInflater.from(context).inflate(R.layout.item2_wrong_question, null);
		// 判断布局
		typeThreeView = LayoutInflater.from(context).inflate(R.layout.item3_wrong_question, null);
		// 填空布局
		typeFourView = LayoutInflater.from(context).inflate(R.layout.item4_wrong_question, null);
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (questions != null) {
			this.questions = questions;
		} else {
			this.questions = new ArrayList<CollectEquesBean>();
		}
	}

	/**
	 * Stores the new list by reference and redraws. Per-question state is cleared only when
	 * AppState's flagC is set. Otherwise entries stay keyed by question id, so a question whose id
	 * reappears in the new list shows its earlier answer and revealed state.
	 */
	public void updateQuestions(List<CollectEquesBean> questions) {
		if(AppState.getInstance().flagC){
			userAnswers.clear();
			shownAnswers.clear();
			notes.clear();
			editTexts.clear();
		}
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
		// The id is the position, so an id follows the row slot rather than the question across
		// updateQuestions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectEquesBean question = questions.get(position);

		// The passed convertView is ignored and a new layout is inflated on every call, so no row
		// carries over another question's checks; all state comes back from the maps. Type "1"
		// gets single choice, "2" multiple choice, "3" true/false, and any other value, such as
		// "4", the fill-in layout.
		if (question.getEques_type().equals("1")) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wrong_question, null);
			bindSingleChoiceView(convertView, question, position);
		} else if (question.getEques_type().equals("2")) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item2_wrong_question, null);
			bindMultiChoiceView(convertView, question, position);
		} else if (question.getEques_type().equals("3")) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item3_wrong_question, null);
			bindJudgeView(convertView, question, position);
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item4_wrong_question, null);
			bindFillView(convertView, question, position);

		}
		// Runs after the type-specific bind on the same row view, so each of the four layouts must
		// contain the shared title, answer, delete, stem, image and source ids looked up there.
		bindQuestionView(convertView, question, position);

		return convertView;
	}

	public void bindQuestionView(View convertView, CollectEquesBean question, int position) {
		TextView tv_title = (TextView) convertView.findViewById(R.id.item_wrongquestion_title);
		TextView tv_answIv = (TextView) convertView.findViewById(R.id.item_wrongquestion_answer);
		TextView tv_delete = (TextView) convertView.findViewById(R.id.item_wrongquestion_delete);

		TextView tv_content = (TextView) convertView.findViewById(R.id.item_exercises_title_content);
		TextView tv_content_end = (TextView) convertView.findViewById(R.id.item_exercises_title_content_end);
		ImageView iv = (ImageView) convertView.findViewById(R.id.item_exercises_iv);
		// The content must hold at least two "@". The first part is the stem, the second an image
		// path and the third the trailing text; anything after a third "@" is not shown. Limit -1
		// keeps empty trailing parts, so "Q@@" still yields three. Example: "Which is
		// larger?@a.png@Pick one#only" shows "Which is larger?", loads a.png, and ends with "Pick
		// one" and "only" on two lines.
		String[] split = question.getEques_content().split("@", -1);
		tv_content.setText(split[0]);
		tv_content_end.setText(split[2].replaceAll("#","\n"));
		// Only a second part ending in "png" is loaded; any other value hides the image view.
		if (!split[1].endsWith("png")) {
			iv.setVisibility(View.GONE);
		} else {
			iv.setVisibility(View.VISIBLE);
			// 图片加载
			ViewUtil.loadImage(split[1], iv);
		}

		TextView tv_sourseInfo = (TextView) convertView.findViewById(R.id.item_wrongquestion_sourse_info);
		// 试题标题
		tv_title.setText("第" + (position + 1) + "题");
		// 答案解析
		tv_answIv.setOnClickListener(new AskQuestionClickListener2(this, question));

		// 试题讲解中，来源信息
		tv_sourseInfo.setText(question.getCourse_name() + "的" + question.getKpoint_name());

		// 隐藏删除按钮
		tv_delete.setVisibility(View.INVISIBLE);

		// Keeps the raw, unsplit content under the question id.
		contents.put(question.getEques_id(), question.getEques_content());
	}

	public void bindSingleChoiceView(View convertView, CollectEquesBean question, int position) {
		Button btn_look_answer = (Button) convertView.findViewById(R.id.btn_look_answer);
		RadioButton choiceA = (RadioButton) convertView.findViewById(R.id.btn_option_A);
		RadioButton choiceB = (RadioButton) convertView.findViewById(R.id.btn_option_B);
		RadioButton choiceC = (RadioButton) convertView.findViewById(R.id.btn_option_C);
		RadioButton choiceD = (RadioButton) convertView.findViewById(R.id.btn_option_D);
		RadioButton choiceE = (RadioButton) convertView.findViewById(R.id.btn_option_E);
		RadioButton choiceF = (RadioButton) convertView.findViewById(R.id.btn_option_F);
		RadioButton choiceG = (RadioButton) convertView.findViewById(R.id.btn_option_G);
		RadioButton choiceH = (RadioButton) convertView.findViewById(R.id.btn_option_H);
		RadioButton choiceI = (RadioButton) convertView.findViewById(R.id.btn_option_I);
		RadioButton choiceJ = (RadioButton) convertView.findViewById(R.id.btn_option_J);

		RadioGroup radioGroup = (RadioGroup) convertView.findViewById(R.id.radiogroup);

		// A and B are always shown, and each later letter appears once choose_num reaches its
		// position, C at 3 through J at 10, so choose_num 4 shows A to D. Nothing here hides
		// options, so letters beyond choose_num keep whatever visibility the freshly inflated
		// layout gives them.
		choiceA.setVisibility(View.VISIBLE);
		choiceB.setVisibility(View.VISIBLE);

		if (question.getChoose_num() >= 3) {
			choiceC.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 4) {

			choiceD.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 5) {
			choiceE.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 6) {
			choiceF.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 7) {
			choiceG.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 8) {
			choiceH.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 9) {
			choiceI.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 10) {
			choiceJ.setVisibility(View.VISIBLE);
		}

		// 用户选择答案处理
		if (userAnswers.containsKey(question.getEques_id())) {
			// null和""双重判断
			if(!StringUtil.isBlank(userAnswers.get(question.getEques_id()))){
				String answer = userAnswers.get(question.getEques_id()).trim();
				// The trimmed answer must equal one letter exactly; a value such as "AB" checks
				// nothing.
				if(answer.equals("A")){
					choiceA.setChecked(true);
				}else if(answer.equals("B")){
					choiceB.setChecked(true);
				}else if(answer.equals("C")){
					choiceC.setChecked(true);
				}else if(answer.equals("D")){
					choiceD.setChecked(true);
				}else if(answer.equals("E")){
					choiceE.setChecked(true);
				}else if(answer.equals("F")){
					choiceF.setChecked(true);
				}else if(answer.equals("G")){
					choiceG.setChecked(true);
				}else if(answer.equals("H")){
					choiceH.setChecked(true);
				}else if(answer.equals("I")){
					choiceI.setChecked(true);
				}else if(answer.equals("J")){
					choiceJ.setChecked(true);
				}
			}
		}

		if (shownAnswers.containsKey(question.getEques_id())) {
			btn_look_answer.setTextColor(context.getResources().getColorStateList(R.color.red));
			btn_look_answer.setBackgroundResource(R.drawable.look_answer);
			btn_look_answer.setText(shownAnswers.get(question.getEques_id()));
		}
		// Listeners are attached only after the stored choice is checked, so restoring the check
		// cannot notify a listener and rewrite userAnswers.
		btn_look_answer.setOnClickListener(new ShowAnswerTextListener(this, btn_look_answer, question));
		radioGroup.setOnCheckedChangedListener(new OptionSelectListener(this, question));

	}

	public void bindMultiChoiceView(View convertView, CollectEquesBean question, int position) {
		Button btn_look_answer = (Button) convertView.findViewById(R.id.btn_look_answer);
		// Resets the look-answer button to its unrevealed green "查看答案" state; the shownAnswers
		// check below overrides this for questions already revealed.
		btn_look_answer.setTextColor(context.getResources().getColorStateList(R.color.green_1));
		btn_look_answer.setText("查看答案");
		btn_look_answer.setBackgroundResource(R.drawable.click_the_check_code);
		CheckBox choiceA = (CheckBox) convertView.findViewById(R.id.btn_option_A);
		CheckBox choiceB = (CheckBox) convertView.findViewById(R.id.btn_option_B);
		CheckBox choiceC = (CheckBox) convertView.findViewById(R.id.btn_option_C);
		CheckBox choiceD = (CheckBox) convertView.findViewById(R.id.btn_option_D);
		CheckBox choiceE = (CheckBox) convertView.findViewById(R.id.btn_option_E);
		CheckBox choiceF = (CheckBox) convertView.findViewById(R.id.btn_option_F);
		CheckBox choiceG = (CheckBox) convertView.findViewById(R.id.btn_option_G);
		CheckBox choiceH = (CheckBox) convertView.findViewById(R.id.btn_option_H);
		CheckBox choiceI = (CheckBox) convertView.findViewById(R.id.btn_option_I);
		CheckBox choiceJ = (CheckBox) convertView.findViewById(R.id.btn_option_J);

		// Only A is always shown here; B appears from choose_num 2, up to J at 10.
		choiceA.setVisibility(View.VISIBLE);
		if (question.getChoose_num() >= 2) {
			choiceB.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 3) {
			choiceC.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 4) {

			choiceD.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 5) {

			choiceE.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 6) {
			choiceF.setVisibility(View.VISIBLE);
		}

		if (question.getChoose_num() >= 7) {
			choiceG.setVisibility(View.VISIBLE);
		}
		if (question.getChoose_num() >= 8) {
			choiceH.setVisibility(View.VISIBLE);
		}

		if (question.getChoose_num() >= 9) {
			choiceI.setVisibility(View.VISIBLE);
		}

		if (question.getChoose_num() >= 10) {
			choiceJ.setVisibility(View.VISIBLE);
		}
		// An OnClickListener fires only on user clicks, not on setChecked, so restoring the stored
		// letters below does not call toggleOption.
		choiceA.setOnClickListener(new CheckOptionAListener(this, choiceA, question));
		choiceB.setOnClickListener(new CheckOptionBListener(this, choiceB, question));
		choiceC.setOnClickListener(new CheckOptionCListener(this, choiceC, question));
		choiceD.setOnClickListener(new CheckOptionDListener(this, choiceD, question));
		choiceE.setOnClickListener(new CheckOptionEListener(this, choiceE, question));
		choiceF.setOnClickListener(new CheckOptionFListener(this, choiceF, question));
		choiceG.setOnClickListener(new OptionGClickListener2(this, choiceG, question));
		choiceH.setOnClickListener(new OptionHClickListener2(this, choiceH, question));
		choiceI.setOnClickListener(new OptionIClickListener2(this, choiceI, question));
		choiceJ.setOnClickListener(new OptionJClickListener2(this, choiceJ, question));

		// 用户选择答案处理
		if (userAnswers.containsKey(question.getEques_id())) {
			if(!StringUtil.isBlank(userAnswers.get(question.getEques_id()))){
				String answer = userAnswers.get(question.getEques_id()).trim();
				// Each letter is matched anywhere in the stored string, so "ACE" checks A, C and E
				// whatever their order.
				if(answer.contains("A")){
					choiceA.setChecked(true);
				}
				if(answer.contains("B")){
					choiceB.setChecked(true);
				}	
				if(answer.contains("C")){
					choiceC.setChecked(true);
				}			
				if(answer.contains("D")){
					choiceD.setChecked(true);
				}
				if(answer.contains("E")){
					choiceE.setChecked(true);
				}
				if(answer.contains("F")){
					choiceF.setChecked(true);
				}	
				if(answer.contains("G")){
					choiceG.setChecked(true);
				}			
				if(answer.contains("H")){
					choiceH.setChecked(true);
				}
				if(answer.contains("I")){
					choiceI.setChecked(true);
				}	
				if(answer.contains("J")){
					choiceJ.setChecked(true);
				}
			}
		}

		if (shownAnswers.containsKey(question.getEques_id())) {
			btn_look_answer.setTextColor(context.getResources().getColorStateList(R.color.red));
			btn_look_answer.setBackgroundResource(R.drawable.look_answer);
			btn_look_answer.setText(shownAnswers.get(question.getEques_id()));
		}
		// 查看答案
		btn_look_answer.setOnClickListener(new ShowAnswerClickListener2(this, btn_look_answer, question));
	}

	public void bindJudgeView(View convertView, CollectEquesBean question, int position) {
		Button btn_look_answer = (Button) convertView.findViewById(R.id.btn_look_answer);
		RadioButton yes = (RadioButton) convertView.findViewById(R.id.btn_option_yes);
		RadioButton no = (RadioButton) convertView.findViewById(R.id.btn_option_no);
		RadioGroup radioGroup = (RadioGroup) convertView.findViewById(R.id.radiogroup);
		if (shownAnswers.containsKey(question.getEques_id())) {
			btn_look_answer.setTextColor(context.getResources().getColorStateList(R.color.red));
			btn_look_answer.setBackgroundResource(R.drawable.look_answer);
			btn_look_answer.setText(shownAnswers.get(question.getEques_id()));
		}
		btn_look_answer.setOnClickListener(new ShowAnswerListener(this, btn_look_answer, question));
		// 用户选择答案处理
		if (userAnswers.containsKey(question.getEques_id())) {
			if(!StringUtil.isBlank(userAnswers.get(question.getEques_id()))){
				String answer = userAnswers.get(question.getEques_id()).trim();
				// Only a trimmed "Y" or "N" checks a button; any other value leaves both
				// unchecked.
				if(answer.equals("Y")){
					yes.setChecked(true);
				}else if(answer.equals("N")){
					no.setChecked(true);
				}
			}
		}
		// Attached after the restore, as in the single-choice bind, so the restored check reaches
		// no listener.
		radioGroup.setOnCheckedChangedListener(new YesNoChoiceListener(this, question));
	}

	public void bindFillView(View convertView, CollectEquesBean question, int position) {
		Button btn_look_answer = (Button) convertView.findViewById(R.id.btn_look_answer);
		EditText edit = (EditText) convertView.findViewById(R.id.item_exercises_content);
		edit.setFocusable(true);
		btn_look_answer.setOnClickListener(new ShowAnswerToastListener(this, question));
		// The watcher is added before the saved text is restored, so the setText below also
		// reaches it with the restored value.
		edit.addTextChangedListener(new AnswerTextWatcher(this, question, edit));
		// 用户选择答案处理
		if (userAnswers.containsKey(question.getEques_id())) {
			if(!StringUtil.isBlank(userAnswers.get(question.getEques_id()))){
				// Restores the trimmed text, so the stored answer's leading and trailing spaces
				// are not shown.
				edit.setText(userAnswers.get(question.getEques_id()).trim());
			}
		}

	}

	/**
	 * Returns the live map, not a copy: callers see later edits, and their own changes affect what
	 * rows restore.
	 */
	public HashMap<String, String> getUserAnswers() {
		return userAnswers;
	}

	/**
	 * Called by the option click listeners after the checkbox has taken its new state. Checking
	 * adds the letter if it is absent: stored "A" plus "D" gives "AD", which then passes through
	 * AppUtils.extractLetters before it is stored, and an absent or blank entry becomes just the
	 * letter. Unchecking deletes every occurrence of the letter, so "AD" minus "A" is "D".
	 * Removing the last letter stores "", which the bind methods treat as no answer.
	 */
	void toggleOption(CheckBox choice, CollectEquesBean question, String str) {
		if (choice.isChecked()) {
			// 选中时添加
			if (userAnswers.containsKey(question.getEques_id())) {
				if(!StringUtil.isBlank(userAnswers.get(question.getEques_id()))){
					// 如果包含字母不添加 否则添加
					String answer = userAnswers.get(question.getEques_id()).trim();
					if (!answer.contains(str)) {
						answer += str;
						answer = AppUtils.extractLetters(answer);
						userAnswers.put(question.getEques_id(), answer);
					}	
				} else {
					userAnswers.put(question.getEques_id(), str);
				}
			} else {
				userAnswers.put(question.getEques_id(), str);
			}
		} else {
			// 如果包含则取消
			if (userAnswers.containsKey(question.getEques_id())) {
				if(!StringUtil.isBlank(userAnswers.get(question.getEques_id()))){
					String answer = userAnswers.get(question.getEques_id()).trim();
					if (answer.contains(str)) {
						// The letters A to J have no regex meaning, so replaceAll removes them
						// literally.
						answer = answer.replaceAll(str, "");
						userAnswers.put(question.getEques_id(), answer);
					}
				}
			}
		}
	}
}
