/*
 * Immutable news detail with title, source, date and body text as strings. They are passed by
 * position to the constructor and can only be read afterwards.
 */
package cn.galdatec.all.pojo;

/**
 * 新闻详情
 */
public class NewsInfo {
	private String	title;//标题
	private String	from;//来源
	private String	date;//更新时间
	private String	content;//内容
	public String getTitle() {
		return title;
	}
	public String getFrom() {
		return from;
	}
	public String getDate() {
		return date;
	}
	public String getContent() {
		return content;
	}
	public NewsInfo(String title, String from, String date, String content) {
		super();
		this.title = title;
		this.from = from;
		this.date = date;
		this.content = content;
	}
}
