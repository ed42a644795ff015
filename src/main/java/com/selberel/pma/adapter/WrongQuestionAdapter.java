/*
 * Renders wrongly answered questions, picking a layout by eques_type: "1" uses radio options A to
 * J, "2" checkboxes A to J, "3" a yes/no pair, and any other type a text box. getView inflates a
 * new row on every call, runs the type's bind method, then bindCommon for the shared number,
 * content, image, source and the ask and delete buttons. The user's answers live in
 * selectedAnswers keyed by eques_id; option listeners write it and every bind reads it back, so
 * choices survive scrolling. answerTexts keeps revealed answer texts the same way, and
 * setQuestions clears these maps only while AppState's flagC is set.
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
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the wrong question list
 *
 */
public class WrongQuestionAdapter extends BaseAdapter {
    HashMap<String,Html.ImageGetter> imageGetters;
    HashMap<String,TextView> titleViews;
    /**
     * Maps eques_id to the raw content string; bindCommon puts an entry each time it binds a row.
     */
    HashMap<String,String> contents;
    Context context;
    /**
     * Maps eques_id to the current answer: one letter for radio questions, several letters for
     * checkbox questions, "Y" or "N" for yes/no, and the text shown in the box for the rest.
     * Package-visible so the listener classes can reach it.
     */
    HashMap<String,String> selectedAnswers;
    /**
     * When a question has an entry here, each bind method shows that text on the answer button in
     * red with the look_answer background.
     */
    HashMap<String,String> answerTexts;
    Handler handler;
    private List<WrongQuestionBean> questions;
    private ImageView imageView;
    private HashMap<String, String> analysisTexts;
    private View singleChoiceView;
    private View multiChoiceView;
    private View judgeView;
    private View fillView;
    private final int maxLength  = 1000;
    private Runnable runnable;
    private HashMap<String, EditText> editTexts;
    private String tag;

    public WrongQuestionAdapter(Context context, List<WrongQuestionBean> questions, String tag) {
        runnable = new DelayedRefreshRunnable3(this);
        handler = new HtmlTextHandler3(this);
        this.tag = tag;
        this.context = context;
        imageView = new ImageView(context);
        titleViews = new HashMap<>();
        contents = new HashMap<>();
        imageGetters = new HashMap<>();
        selectedAnswers = new HashMap<>();
        answerTexts = new HashMap<>();
        analysisTexts = new HashMap<>();
        editTexts = new HashMap<>();
        singleChoiceView = LayoutInflater.from(context).inflate(R.layout.item_wrong_question, null);
        multiChoiceView = LayoutInflater.from(context).inflate(R.layout.item2_wrong_question, null);
        judgeView = LayoutInflater.from(context).inflate(R.layout.item3_wrong_question, null);
        fillView = LayoutInflater.from(context).inflate(R.layout.item4_wrong_question, null);
        // A null list becomes an empty one, so getCount returns zero instead of throwing.
        if (questions != null) {
            this.questions = questions;
        } else {
            this.questions = new ArrayList<>();
        }
    }

    /**
     * Saved answers, revealed answers, analysis texts and input boxes are dropped only when
     * AppState's flagC is true; otherwise entries from the old list stay keyed by eques_id and
     * reappear for any new question with the same id. The new list must not be null, since
     * getCount reads its size.
     */
    public void setQuestions(List<WrongQuestionBean> questions) {
        if (AppState.getInstance().flagC) {
            selectedAnswers.clear();
            answerTexts.clear();
            analysisTexts.clear();
            editTexts.clear();
        }
        this.questions = questions;
        this.notifyDataSetChanged();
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
     * The recycled view is never reused: every call inflates a new row, so no checked state or
     * listener can carry over from another question, at the cost of one inflate per bound row.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;
        WrongQuestionBean bean = questions.get(position);
        // getEques_type must not be null. A type such as "4" or "" matches none of the first three
        // and gets the text-box layout.
        if (bean.getEques_type().equals("1")) {
            vi = LayoutInflater.from(context).inflate(R.layout.item_wrong_question, null);
            bindSingleChoice(vi, bean, position);
        } else if (bean.getEques_type().equals("2")) {
            vi = LayoutInflater.from(context).inflate(R.layout.item2_wrong_question, null);
            bindMultiChoice(vi, bean, position);
        } else if (bean.getEques_type().equals("3")) {
            vi = LayoutInflater.from(context).inflate(R.layout.item3_wrong_question, null);
            bindJudge(vi, bean, position);
        } else {
            vi = LayoutInflater.from(context).inflate(R.layout.item4_wrong_question, null);
            bindFill(vi, bean, position);
        }
        // Runs for every type, so each of the four layouts must contain the title, answer, delete,
        // content, image and source ids looked up there.
        bindCommon(vi, bean, position);
        return vi;
    }

    public void bindCommon(View view, WrongQuestionBean bean, int position) {
        TextView tvTitle = (TextView) view.findViewById(R.id.item_wrongquestion_title);
        TextView tvAnswer = (TextView) view.findViewById(R.id.item_wrongquestion_answer);
        TextView tvDelete = (TextView) view.findViewById(R.id.item_wrongquestion_delete);
        TextView eques_content= (TextView) view.findViewById(R.id.item_exercises_title_content);
        TextView eques_contentend= (TextView) view.findViewById(R.id.item_exercises_title_content_end);
        final ImageView iv_exercises= (ImageView) view.findViewById(R.id.item_exercises_iv);
        // content is "text before image@image url@text after image", '#' marks line breaks
        String[] strings =bean.getEques_content().split("@");
        eques_content.setText(strings[0]);
        // A content with no '@', or only a trailing one such as "text@", yields a single part, so
        // the end text is cleared and the image is hidden.
        eques_contentend.setText(strings.length > 2 ? strings[2].replaceAll("#","\n") : "");
        // The image shows only when the middle part ends with "png"; any other ending, or no
        // middle part, sets the view to GONE.
        if(strings.length > 1 && strings[1].endsWith("png")){
            iv_exercises.setVisibility(View.VISIBLE);
            ViewUtil.loadImage(strings[1], iv_exercises);
        }else{
            iv_exercises.setVisibility(View.GONE);
        }
        TextView tv_course_name = (TextView) view.findViewById(R.id.item_wrongquestion_sourse_info);
        // Numbering starts at 1: position 0 shows "第1题".
        tvTitle.setText("第" + (position + 1) + "题");
        // Both listeners carry this adapter and bean; the ask listener opens the ask-question
        // screen with the bean's course and kpoint data.
        tvAnswer.setOnClickListener(new AskQuestionClickListener(this, bean));
        tvDelete.setOnClickListener(new WrongQuestionRemoveListener(this, bean));
        // A course "Math" with kpoint "Limits" shows "Math的Limits".
        String text = bean.getCourse_name() + "的" + bean.getKpoint_name();
        tv_course_name.setText(text);
        // Written on every bind, so the map holds content for each question shown so far;
        // rebinding the same question overwrites it with the same value.
        contents.put(bean.getEques_id(),bean.getEques_content());
    }

    /**
     * A and B are always shown; each later option shows only when choose_num reaches its place,
     * and the rest keep the layout's own visibility. The saved letter is rechecked, then the
     * answer button and the radio group get listeners that hold this bean.
     */
    public void bindSingleChoice(View vi, WrongQuestionBean bean, int position) {
        final Button btnAnswer;
        final RadioButton btnA;
        final RadioButton btnB;
        final RadioButton btnC;
        final RadioButton btnD;
        final RadioButton btnE;
        final RadioButton btnF;
        final RadioButton btnG;
        final RadioButton btnH;
        final RadioButton btnI;
        final RadioButton btnJ;

        btnA = (RadioButton) vi.findViewById(R.id.btn_option_A);
        btnB = (RadioButton) vi.findViewById(R.id.btn_option_B);
        btnC = (RadioButton) vi.findViewById(R.id.btn_option_C);
        btnD = (RadioButton) vi.findViewById(R.id.btn_option_D);
        btnE = (RadioButton) vi.findViewById(R.id.btn_option_E);
        btnF = (RadioButton) vi.findViewById(R.id.btn_option_F);
        btnG = (RadioButton) vi.findViewById(R.id.btn_option_G);
        btnH = (RadioButton) vi.findViewById(R.id.btn_option_H);
        btnI = (RadioButton) vi.findViewById(R.id.btn_option_I);
        btnJ = (RadioButton) vi.findViewById(R.id.btn_option_J);
        btnAnswer = (Button) vi.findViewById(R.id.btn_look_answer);
        RadioGroup rgChoice = (RadioGroup) vi.findViewById(R.id.radiogroup);
        btnA.setVisibility(View.VISIBLE);
        btnB.setVisibility(View.VISIBLE);

        // For example choose_num 4 shows A to D, and choose_num 2 or less shows just A and B.
        if (bean.getChoose_num() >= 3) {
            btnC.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 4) {
            btnD.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 5) {
            btnE.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 6) {
            btnF.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 7) {
            btnG.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 8) {
            btnH.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 9) {
            btnI.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 10) {
            btnJ.setVisibility(View.VISIBLE);
        }

        // The saved letter is applied before the group's listener is set at the end, so restoring
        // it is not passed to RadioOptionABCListener.
        if (selectedAnswers.containsKey(bean.getEques_id()) && !StringUtil.isBlank(selectedAnswers.get(bean.getEques_id()))) {
            String selected;
            // Trimmed first, so " B " checks B; a value other than a single letter from A to J
            // checks nothing.
            selected = selectedAnswers.get(bean.getEques_id()).trim();
            if (selected.equals("A")) {
                btnA.setChecked(true);
            } else if (selected.equals("B")) {
                btnB.setChecked(true);
            } else if (selected.equals("C")) {
                btnC.setChecked(true);
            } else if (selected.equals("D")) {
                btnD.setChecked(true);
            } else if (selected.equals("E")) {
                btnE.setChecked(true);
            } else if (selected.equals("F")) {
                btnF.setChecked(true);
            } else if (selected.equals("G")) {
                btnG.setChecked(true);
            } else if (selected.equals("H")) {
                btnH.setChecked(true);
            } else if (selected.equals("I")) {
                btnI.setChecked(true);
            } else if (selected.equals("J")) {
                btnJ.setChecked(true);
            }
        }

        // An entry means the answer was already revealed for this question, so the button starts
        // in its red revealed state with that text.
        if (answerTexts.containsKey(bean.getEques_id())) {
            btnAnswer.setTextColor(context.getResources().getColorStateList(R.color.red));
            btnAnswer.setBackgroundResource(R.drawable.look_answer);
            btnAnswer.setText(answerTexts.get(bean.getEques_id()));
        }
        btnAnswer.setOnClickListener(new RevealAnswerButtonTracker(this,btnAnswer, bean));
        rgChoice.setOnCheckedChangedListener(new RadioOptionABCListener(this,bean));
    }

    public void bindMultiChoice(View vi, WrongQuestionBean bean, int position) {
        final Button btnAnswer;
        final CheckBox cbA;
        final CheckBox cbB;
        final CheckBox cbC;
        final CheckBox cbD;
        final CheckBox cbE;
        final CheckBox cbF;
        final CheckBox cbG;
        final CheckBox cbH;
        final CheckBox cbI;
        final CheckBox cbJ;

        // The button is first put in its default green "查看答案" state, and is switched to the
        // revealed state below only when answerTexts has an entry.
        btnAnswer = (Button) vi.findViewById(R.id.btn_look_answer);
        btnAnswer.setTextColor(context.getResources().getColorStateList(R.color.green_1));
        btnAnswer.setText("查看答案");
        btnAnswer.setBackgroundResource(R.drawable.click_the_check_code);
        cbA = (CheckBox) vi.findViewById(R.id.btn_option_A);
        cbB = (CheckBox) vi.findViewById(R.id.btn_option_B);
        cbC = (CheckBox) vi.findViewById(R.id.btn_option_C);
        cbD = (CheckBox) vi.findViewById(R.id.btn_option_D);
        cbE = (CheckBox) vi.findViewById(R.id.btn_option_E);
        cbF = (CheckBox) vi.findViewById(R.id.btn_option_F);
        cbG = (CheckBox) vi.findViewById(R.id.btn_option_G);
        cbH = (CheckBox) vi.findViewById(R.id.btn_option_H);
        cbI = (CheckBox) vi.findViewById(R.id.btn_option_I);
        cbJ = (CheckBox) vi.findViewById(R.id.btn_option_J);

        // Unlike the radio layout, only A is always shown; choose_num 1 shows just A, and 3 shows
        // A to C.
        cbA.setVisibility(View.VISIBLE);

        if (bean.getChoose_num() >= 2) {
            cbB.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 3) {
            cbC.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 4) {
            cbD.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 5) {
            cbE.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 6) {
            cbF.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 7) {
            cbG.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 8) {
            cbH.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 9) {
            cbI.setVisibility(View.VISIBLE);
        }


        if (bean.getChoose_num() >= 10) {
            cbJ.setVisibility(View.VISIBLE);
        }


        // Each box gets a listener holding its own letter; the F listener, for example, calls
        // updateSelection with "F". These are click listeners, so the setChecked calls that
        // restore the saved answer below do not run them.
        cbA.setOnClickListener(new OptionAClickListener(this, cbA, bean));
        cbB.setOnClickListener(new OptionBClickListener(this, cbB, bean));
        cbC.setOnClickListener(new OptionCClickListener(this, cbC, bean));
        cbD.setOnClickListener(new OptionDClickListener(this, cbD, bean));
        cbE.setOnClickListener(new OptionEClickListener(this, cbE, bean));
        cbF.setOnClickListener(new WrongQuestionOptionFClickListener(this, cbF, bean));
        cbG.setOnClickListener(new OptionGClickListener(this, cbG, bean));
        cbH.setOnClickListener(new OptionHClickListener(this, cbH, bean));
        cbI.setOnClickListener(new OptionIClickListener(this, cbI, bean));
        cbJ.setOnClickListener(new OptionJClickListener(this, cbJ, bean));

        // Each letter found anywhere in the saved string checks its box, so "ACD" checks A, C and
        // D and leaves the others unchecked.
        if (selectedAnswers.containsKey(bean.getEques_id()) && !StringUtil.isBlank(selectedAnswers.get(bean.getEques_id()))) {
            String str = selectedAnswers.get(bean.getEques_id()).trim();
            if (str.contains("A")) {
                cbA.setChecked(true);
            }
            if (str.contains("B")) {
                cbB.setChecked(true);
            }
            if (str.contains("C")) {
                cbC.setChecked(true);
            }
            if (str.contains("D")) {
                cbD.setChecked(true);
            }
            if (str.contains("E")) {
                cbE.setChecked(true);
            }
            if (str.contains("F")) {
                cbF.setChecked(true);
            }
            if (str.contains("G")) {
                cbG.setChecked(true);
            }
            if (str.contains("H")) {
                cbH.setChecked(true);
            }
            if (str.contains("I")) {
                cbI.setChecked(true);
            }
            if (str.contains("J")) {
                cbJ.setChecked(true);
            }
        }

        if (answerTexts.containsKey(bean.getEques_id())) {
            btnAnswer.setTextColor(context.getResources().getColorStateList(R.color.red));
            btnAnswer.setBackgroundResource(R.drawable.look_answer);
            btnAnswer.setText(answerTexts.get(bean.getEques_id()));
        }

        btnAnswer.setOnClickListener(new RevealAnswerButtonListener(this, btnAnswer, bean));
    }


    /**
     * Binds a question with a yes and a no option: the revealed answer is shown first if there is
     * one, then a saved "Y" or "N" is rechecked, and the group's listener is attached last.
     */
    public void bindJudge(View vi, WrongQuestionBean bean, int position) {
        Button btnAnswer;
        RadioButton btnY;
        RadioButton btnN;

        btnAnswer = (Button) vi.findViewById(R.id.btn_look_answer);
        btnY = (RadioButton) vi.findViewById(R.id.btn_option_yes);
        btnN = (RadioButton) vi.findViewById(R.id.btn_option_no);
        RadioGroup rgChoice = (RadioGroup) vi.findViewById(R.id.radiogroup);

        if (answerTexts.containsKey(bean.getEques_id())) {
            btnAnswer.setTextColor(context.getResources().getColorStateList(R.color.red));
            btnAnswer.setBackgroundResource(R.drawable.look_answer);
            btnAnswer.setText(answerTexts.get(bean.getEques_id()));
        }

        btnAnswer.setOnClickListener(new RevealAnswerButtonHandler(this, btnAnswer, bean));

        // Only "Y" or "N" after trimming checks a button; any other saved value leaves both
        // unchecked.
        if (selectedAnswers.containsKey(bean.getEques_id()) && !StringUtil.isBlank(selectedAnswers.get(bean.getEques_id()))) {
            String str = selectedAnswers.get(bean.getEques_id()).trim();
            if (str.equals("Y")) {
                btnY.setChecked(true);
            } else if (str.equals("N")) {
                btnN.setChecked(true);
            }
        }

        // Set after the saved choice is restored, so restoring it is not reported to the listener.
        rgChoice.setOnCheckedChangedListener(new RadioOptionListener(this,bean));
    }

    public void bindFill(View vi, WrongQuestionBean bean, int position) {
        final Button btnAnswer;
        final EditText etInput;

        btnAnswer = (Button) vi.findViewById(R.id.btn_look_answer);
        etInput = (EditText) vi.findViewById(R.id.item_exercises_content);
        // The text watcher is added before the saved answer is restored, so the setText below also
        // runs it with the saved text.
        etInput.setFocusable(true);
        btnAnswer.setOnClickListener(new CopyAnswerClickListener(this,bean));
        etInput.addTextChangedListener(new AnswerTextWatcher4(this,bean,etInput));
        // A blank or missing entry leaves the box empty, as the fresh layout has it.
        if (selectedAnswers.containsKey(bean.getEques_id()) && !StringUtil.isBlank(selectedAnswers.get(bean.getEques_id()))) {
            etInput.setText(selectedAnswers.get(bean.getEques_id()).trim());
        }
    }

    /**
     * Returns the adapter's own map, so a caller reads the answers as they stand and any change it
     * makes shows up on the next bind.
     */
    public HashMap<String, String> getSelectedAnswers() {
        return selectedAnswers;
    }

    /**
     * Keeps the multi-choice answer for one question in step with the checkbox for letter. Checking
     * adds letter if it is missing, and the result goes through AppUtils.extractLetters. Unchecking
     * removes every letter, so "AC" minus "C" becomes "A".
     */
    void updateSelection(CheckBox checkBox, WrongQuestionBean bean,String letter) {
        if (checkBox.isChecked()) {
            if (selectedAnswers.containsKey(bean.getEques_id())) {
                // A key whose value is blank is treated like a missing key: the checked letter
                // becomes the whole answer.
                if (!StringUtil.isBlank(selectedAnswers.get(bean.getEques_id()))) {
                    String current = selectedAnswers.get(bean.getEques_id()).trim();
                    // A letter already present leaves the entry unchanged, so checking a box twice
                    // adds no duplicate.
                    if (!current.contains(letter)) {
                        // For example "CA" with "B" checked passes "CAB" to
                        // AppUtils.extractLetters, and its result is what gets stored.
                        String merged = AppUtils.extractLetters(current + letter);
                        selectedAnswers.put(bean.getEques_id(), merged);
                    }

                } else {
                    selectedAnswers.put(bean.getEques_id(), letter);
                }
            } else {
                // The first checked box for a question creates its entry, e.g. checking D stores
                // "D".
                selectedAnswers.put(bean.getEques_id(), letter);
            }
        } else if (selectedAnswers.containsKey(bean.getEques_id()) && !StringUtil.isBlank(selectedAnswers.get(bean.getEques_id()))) {
            // Unchecking does nothing when there is no entry or it is blank, so an empty answer
            // stays as it is.
            String current = selectedAnswers.get(bean.getEques_id()).trim();
            if (current.contains(letter)) {
                // letter is used as a regex. Single letters from A to J match literally. Removing
                // the last letter stores "", which is treated as blank on the next bind.
                String remaining = current.replaceAll(letter, "");
                selectedAnswers.put(bean.getEques_id(), remaining);
            }
        }
    }


}
