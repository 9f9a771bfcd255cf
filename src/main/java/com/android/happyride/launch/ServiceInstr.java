/*
 * Shows a title-less page of policy text with a back control. Sixteen string fields hold the
 * paragraphs, and onCreate joins them in a fixed order into one string for a single text view. A
 * tap on the back area closes the page.
 */
package com.android.happyride.launch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.happyride.R;

/**
 * 服务使用
 */
public class ServiceInstr extends Activity {

	private RelativeLayout back_layout = null;
	private TextView instruction = null;
	
	/**
	 * Each textN field is one paragraph. Display order comes only from the append chain in
	 * onCreate, not from the numbering, so a new paragraph must also be added to that chain to
	 * appear.
	 */
	private String text1= "趣骑软件尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，趣骑软件会按照本隐私权政策的规定使用和披露您的个人信息。但趣骑软件将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，趣骑软件不会将这些信息对外披露或向第三方提供。趣骑软件会不时更新本隐私权政策。";

	private String text2= "您在同意趣骑软件服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于趣骑软件服务使用协议不可分割的一部分。";

	/**
	 * Section headings such as this one carry their own newline, so the heading and its item a)
	 * show on separate lines inside one paragraph.
	 */
	private String text3= "1. 适用范围：\na) 在您使用趣骑软件时，趣骑软件自动接收并记录的您的相关信息，包括但不限于您的访问日期和时间、软硬件特征信息及您需求的记录等数据；";

	private String text4= "b) 趣骑软件通过合法途径从商业伙伴处取得的用户个人数据。";

	private String text5= "2. 信息使用：\na) 趣骑软件不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和趣骑软件单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。";

	private String text6= "b) 趣骑软件亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何趣骑软件平台用户如从事上述活动，一经发现，我司有权立即终止与该用户的服务协议。";

	private String text7= "c) 为服务用户的目的，趣骑软件可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息。";

	private String text8= "3. 信息披露：\n在如下情况下，趣骑软件将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\na) 经您事先同意，向第三方披露；";
	
	private String text9= "b) 为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；";
	
	private String text10= "c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；";
	
	private  String text11= "d) 如您出现违反中国有关法律、法规或者趣骑软件服务协议或相关规则的情况，需要向第三方披露；";
	
	private String text12= "e) 如您是合资格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；";
	
	private String text13= "f) 其它趣骑软件根据法律、法规或者网站政策认为合适的披露。";
	
	private String text14= "4. 信息存储和交换：\n趣骑软件收集的有关您的信息和资料将保存在趣骑软件的服务器上，这些信息和资料可能传送至您所在国家、地区或收集信息和资料所在地的境外，并被访问、存储和展示。";
	
	private String text15= "5. 信息安全：\n趣骑软件帐号均有安全保护功能，请妥善保管您的用户名及密码信息。趣骑软件将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。";
	
	private String text16= "趣骑软件版权所有者在法律允许最大范围对本协议拥有解释权与修改权。";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws an AndroidRuntimeException if a
		// window feature is requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_instr);
        
        back_layout = (RelativeLayout)findViewById(R.id.back_layout_service);
        instruction = (TextView)findViewById(R.id.text1);
      
        
        // Calling finish only closes this page and returns to the activity below it; no result is
        // set.
        back_layout.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				
			}
		} );
        
        // Only text1 and text2 are joined by a single newline, so the opening two paragraphs read
        // as one block; every later paragraph gets a blank line before it. The string is rebuilt
        // each time onCreate runs, for example after a rotation.
        instruction.setText(new StringBuilder(text1).append("\n").append(text2).append("\n\n")
        		.append(text3).append("\n\n").append(text4).append("\n\n").append(text5).append("\n\n").
        		append(text6).append("\n\n").append(text7).append("\n\n").append(text8).append("\n\n").
        		append(text9).append("\n\n").append(text10).append("\n\n").append(text11).append("\n\n").
        		append(text12).append("\n\n").append(text13).append("\n\n").append(text14).append("\n\n").
        		append(text15).append("\n\n").append(text16).toString());
	
	}
}
