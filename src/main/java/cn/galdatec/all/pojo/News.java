/*
 * Immutable news list entry: an id plus title, source and update time, all strings set by the
 * constructor in that order.
 */
package cn.galdatec.all.pojo;

/**
 * 新闻列表项
 */
public class News {
	private String	id;
	private String	title;//标题
	private String	from;//来源
	private String	updateDate;//更新时间
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getFrom() {
		return from;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public News(String id, String title, String from, String updateDate) {
		super();
		this.id = id;
		this.title = title;
		this.from = from;
		this.updateDate = updateDate;
	}
}
