/*
 * Holds a member's account, login and profile data as text, plus boolean result flags for whether
 * the password matched, whether the member exists, whether an operation succeeded and whether this
 * login is the current one. Every accessor only stores or returns its field, and codes such as
 * education and status stay strings that are never checked here. All the booleans start false.
 */
package com.selberel.pma.entity;

public class MemberBean {
	private String member_id;// 会员ID
	/**
	 * Because the note gives meaning to an empty value, callers may see either null or "" here;
	 * this class does not normalize one to the other.
	 */
	private String crop_id;// 企业ID 为空时表示为平台会员账号
	private String ispmp;// 是否为注册工程师
	private String member_account;// 账号
	/**
	 * Stored exactly as given; no hashing or comparison happens in this class.
	 */
	private String member_pwd;// 密码
	/**
	 * Paired with member_pwd when a password changes; both are plain strings, and nothing here
	 * checks that they differ.
	 */
	private String member_oldpwd;// 旧密码
	private String member_nickname;// 昵称
	private String member_img;// 头像
	private String member_name;// 姓名
	private String member_idcard;// 身份证号
	private String member_tel;// 主电话
	private String member_other_tels;// 其他电话
	private String member_other_mails;// 其他邮箱
	private String member_qq;// QQ
	private String member_wx;// 微信
	/**
	 * The codes are the strings "1" to "7"; any other text is stored without complaint.
	 */
	private String member_edu;// 学历(1初中及以下、2高中、3中专、4大专、5大本、6硕士、7博士及以上)
	private String member_company;// 公司
	private String member_position;// 职务
	/**
	 * Same as the education field: a text code, compared with equals and never validated here.
	 */
	private String member_status;// 1活动、2停用
	private String member_sex;// 会员性别
	private String member_addr;// 地址

	/**
	 * Read through isPWDRight(); its JavaBeans property name is PWDRight, because a name whose
	 * first two letters are capitals keeps its case.
	 */
	private boolean isPWDRight;// 密码是否正确
	
	private String check_code;// 验证码
	/**
	 * Kept as text in the noted pattern; expiry is never computed or compared in this class.
	 */
	private String code_deadtime;// 验证码到期时间 yyyy-MM-dd hh:mm:ss

	/**
	 * The accessors are isMemberExist and setMemberExist, so introspection names the property
	 * memberExist rather than isMemberExist; success and online below follow the same rule.
	 */
	private boolean isMemberExist;// 会员是否存在
	private boolean isSuccess;// 是否成功

	private String member_imei;// 会员手机IMEI号

	/**
	 * Starts false, which the note reads as logged in elsewhere, and keeps that value until
	 * setOnline(true) is called.
	 */
	private boolean isOnline;// 是否在线登录（true为在线 false为在其他地方登录 ）

	private String strOnline;// 在线回调字符串

	public boolean isPWDRight() {
		return isPWDRight;
	}

	public String getStrOnline() {
		return strOnline;
	}

	public void setStrOnline(String strOnline) {
		this.strOnline = strOnline;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getCrop_id() {
		return crop_id;
	}

	public void setCrop_id(String crop_id) {
		this.crop_id = crop_id;
	}

	public String getMember_account() {
		return member_account;
	}

	public void setMember_account(String member_account) {
		this.member_account = member_account;
	}

	public String getMember_pwd() {
		return member_pwd;
	}

	public void setMember_pwd(String member_pwd) {
		this.member_pwd = member_pwd;
	}

	public String getMember_oldpwd() {
		return member_oldpwd;
	}

	public void setMember_oldpwd(String member_oldpwd) {
		this.member_oldpwd = member_oldpwd;
	}

	public String getMember_nickname() {
		return member_nickname;
	}

	public void setMember_nickname(String member_nickname) {
		this.member_nickname = member_nickname;
	}

	public String getMember_img() {
		return member_img;
	}

	public void setMember_img(String member_img) {
		this.member_img = member_img;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getMember_idcard() {
		return member_idcard;
	}

	public void setMember_idcard(String member_idcard) {
		this.member_idcard = member_idcard;
	}

	public String getMember_tel() {
		return member_tel;
	}

	public void setMember_tel(String member_tel) {
		this.member_tel = member_tel;
	}

	public String getMember_other_tels() {
		return member_other_tels;
	}

	public void setMember_other_tels(String member_other_tels) {
		this.member_other_tels = member_other_tels;
	}

	public String getMember_other_mails() {
		return member_other_mails;
	}

	public void setMember_other_mails(String member_other_mails) {
		this.member_other_mails = member_other_mails;
	}

	public String getMember_qq() {
		return member_qq;
	}

	public void setMember_qq(String member_qq) {
		this.member_qq = member_qq;
	}

	public String getMember_wx() {
		return member_wx;
	}

	public void setMember_wx(String member_wx) {
		this.member_wx = member_wx;
	}

	public String getMember_edu() {
		return member_edu;
	}

	public void setMember_edu(String member_edu) {
		this.member_edu = member_edu;
	}

	public String getMember_position() {
		return member_position;
	}

	public void setMember_position(String member_position) {
		this.member_position = member_position;
	}

	public String getMember_status() {
		return member_status;
	}

	public void setMember_status(String member_status) {
		this.member_status = member_status;
	}

	public String getCheck_code() {
		return check_code;
	}

	public void setCheck_code(String check_code) {
		this.check_code = check_code;
	}

	public String getCode_deadtime() {
		return code_deadtime;
	}

	public void setCode_deadtime(String code_deadtime) {
		this.code_deadtime = code_deadtime;
	}

	public String getMember_sex() {
		return member_sex;
	}

	public void setMember_sex(String member_sex) {
		this.member_sex = member_sex;
	}

	public String getIspmp() {
		return ispmp;
	}

	public void setIspmp(String ispmp) {
		this.ispmp = ispmp;
	}

	public String getMember_company() {
		return member_company;
	}

	public void setMember_company(String member_company) {
		this.member_company = member_company;
	}

	public String getMember_addr() {
		return member_addr;
	}

	public void setMember_addr(String member_addr) {
		this.member_addr = member_addr;
	}

	public boolean isMemberExist() {
		return isMemberExist;
	}

	public void setMemberExist(boolean isMemberExist) {
		this.isMemberExist = isMemberExist;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMember_imei() {
		return member_imei;
	}

	public void setMember_imei(String member_imei) {
		this.member_imei = member_imei;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

}
