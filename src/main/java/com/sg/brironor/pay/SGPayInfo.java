/*
 * Public-field record of one pay point, filled by SGPay from one '#'-separated line; index is its
 * position among the item lines and in PPData.
 */
package com.sg.brironor.pay;

public class SGPayInfo {
	public int index;   //信息点索引
	public String name;   //支付信息名称
	public String discription;  //支付信息描述
	public String payCode;  //信息点支付代码
	public int	price;     //计费参数
	public boolean reBuy;   	//信息点是否可多次购买
	public SGPayInfo(){}
	public SGPayInfo(int index, String name, String discription, String payCode, int price,boolean reBuy) {
		this.index = index;
		this.name = name;
		this.discription = discription;
		this.payCode = payCode;
		this.price = price;
		this.reBuy=reBuy;
	}

}
