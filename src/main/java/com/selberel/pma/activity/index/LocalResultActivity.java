/*
 * Shows the result of a finished test and links to follow-up screens. The "entity" extra is JSON
 * that Gson parses into EquestionListBean, whose TestBean supplies the scores and the time spent.
 * The paper looked up by "epaper_id" supplies its name and allowed time. The buttons open payment
 * for the paper, a review of the whole paper or of wrong answers only, or close this screen.
 */
package com.selberel.pma.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selberel.pma.LocalPayActivity;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.db.CourseAuditionDao;
import com.selberel.pma.db.EpaperDao2;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.ExamBean;
import com.selberel.pma.entity.TestBean;
import com.selberel.pma.tools.AppContextTool;

public class LocalResultActivity extends BaseActivity {

	private TextView allScoreText;
	private TextView scoreText;
	private TextView spendTimeText;
	private TextView allTimeText;
	private Button payButton;
	private Button epearButton;
	private Button wrongButton;
	private Button backListButton;
	private String epaperId;
	private String epaperName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testing_result_layout);
		initViews();
	}

	private void initViews() {
		allScoreText = (TextView) this.findViewById(R.id.result_all_score);
		scoreText = (TextView) this.findViewById(R.id.result_tv_score);
		spendTimeText = (TextView) findViewById(R.id.result_spend_time);
		allTimeText = (TextView) findViewById(R.id.result_all_time);
		payButton = (Button) findViewById(R.id.btn_pay);
		epearButton = (Button) findViewById(R.id.btn_epear);
		wrongButton = (Button) findViewById(R.id.btn_wrong);
		backListButton = (Button) findViewById(R.id.btn_back_list);
		Intent intent = getIntent();
		epaperId = intent.getStringExtra("epaper_id");
		String entity = intent.getStringExtra("entity");
		Gson gson = new Gson();
		// Precondition: the "entity" extra holds JSON for EquestionListBean, including a test
		// bean.
		EquestionListBean myEquestionListBean = gson.fromJson(entity, EquestionListBean.class);
		TestBean myTestBean = myEquestionListBean.getTestBean();
		CourseAuditionDao dao = CourseAuditionDao.getInstance();
		dao.findByCourseId(AppContextTool.getInstance().getCourse().getCourse_id());
		EpaperDao2 epaperDao = EpaperDao2.getInstance();
		// A paper row must exist for epaper_id. Its name is kept for the payment button.
		ExamBean epaper = epaperDao.findById(epaperId);
		epaperName = epaper.getEpaper_name();
		// Both scores are shown with a points suffix and both times with a minutes suffix.
		allScoreText.setText(myTestBean.getTest_real_score() + "分");
		scoreText.setText(myTestBean.getTest_score() + "分");
		allTimeText.setText(epaper.getEpaper_timelen() + "分钟");
		spendTimeText.setText(myTestBean.getTest_timelen() + "分钟");
	}

	/** 按钮事件 */
	public void click(View view) {
		getIntent().getStringExtra("answer");
		switch (view.getId()) {
		case R.id.unit_testing_back:
			this.finish();
			break;
		case R.id.btn_pay:
			// Payment receives the paper id, with the paper name as the product name.
			Intent payIntent = new Intent(LocalResultActivity.this, LocalPayActivity.class);
			payIntent.putExtra("epaper_id", this.epaperId);
			payIntent.putExtra("product_name", this.epaperName);
			startActivity(payIntent);
			break;
		case R.id.btn_epear:
			// Full review: flag false and iscontinue true, with the answer and audition extras
			// forwarded from this screen's intent.
			Intent epaperIntent = new Intent(LocalResultActivity.this, LocalExercisesLookActivity.class);
			epaperIntent.putExtra("flag", false);
			epaperIntent.putExtra("iscontinue", true);
			epaperIntent.putExtra("epaper_id", epaperId);
			epaperIntent.putExtra("entity_answer", getIntent().getStringExtra("entity_answer"));
			epaperIntent.putExtra("audition", getIntent().getStringExtra("audition"));
			startActivity(epaperIntent);
			break;
		case R.id.btn_wrong:
			// Uses the same extras as the full review plus iswrong true, which is the only
			// difference.
			Intent wrongIntent = new Intent(LocalResultActivity.this, LocalExercisesLookActivity.class);
			wrongIntent.putExtra("flag", false);
			wrongIntent.putExtra("iscontinue", true);
			wrongIntent.putExtra("iswrong", true);
			wrongIntent.putExtra("epaper_id", epaperId);
			wrongIntent.putExtra("entity_answer", getIntent().getStringExtra("entity_answer"));
			wrongIntent.putExtra("audition", getIntent().getStringExtra("audition"));
			startActivity(wrongIntent);
			break;
		case R.id.btn_back_list:
			// finishFromChild is called on this activity itself; Activity's default implementation
			// simply finishes it.
			finishFromChild(this.getParent());
			break;
		default:
			break;
		}
	}
}
