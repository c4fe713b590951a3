/*
 * Requests notices for a title and count through NetExecutor and converts the XML reply into a
 * MyNoticeBean with a pull parser. The constructor registers itself with the view, and
 * RequestRViewList sends a packet with this presenter as its callback. onSuccess then runs
 * pull2xml on the body, and the view gets either the bean or a failure message. pull2xml walks the
 * parser events once and keeps the current bean, row list and row in locals that later tags fill
 * in.
 */
package com.wellebex.info.info_publish.presenter;

import android.text.TextUtils;
import android.util.Xml;

import com.wellebex.info.model.MyNoticeBean;
import com.wellebex.info.model.row;
import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.packet.xinpi.MyNoticePacket;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class MyNoticePresenter implements MyNoticeContract.MyNoticePresenter,NetResultCallBack {
    private MyNoticeContract.MyNoticeView mView;
    /**
     * Holds the packet of the most recent request; each new call replaces it.
     */
    MyNoticePacket myNoticePacket;
    public MyNoticePresenter(MyNoticeContract.MyNoticeView view){
        mView=view;
        view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void RequestRViewList(String title,int num) {
        myNoticePacket=new MyNoticePacket(title,num);
        NetExecutor netExecutor=new NetExecutor(myNoticePacket);
        // The presenter is registered for this packet's PACKET_UUID before excute runs, so replies
        // to it come back through onSuccess or onFailed below.
        netExecutor.registNotify(myNoticePacket.PACKET_UUID,this);
        netExecutor.excute();
    }

    @Override
    public void onStart(String actionId) {
    }

    @Override
    public void onSuccess(final String actonId, final String data) {
        // Null data calls neither view method. A null bean, meaning no oschina element was found,
        // is reported as a failure with the raw body. A parse exception is printed and also
        // reported as a failure with the raw body.
        if (data!=null){
            try {
                MyNoticeBean myNoticeBean=pull2xml(data);
                if (myNoticeBean!=null){
                    mView.showRecycleView(myNoticeBean);
                }else {
                    mView.RequestFailed(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mView.RequestFailed(data);
            }
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {
        mView.RequestFailed(msg);
    }

    @Override
    public void onReqToken(String actionId, String msg) {

    }

    /**
     * XML转换方法
     *
     * @param xml
     *            通过PULL解析的XML
     * @return 通过PULL解析xml得到的MyNoticeBean对象
     * @throws Exception
     */

    public MyNoticeBean pull2xml(String xml) throws Exception {
        // The string is encoded to UTF-8 bytes, and the parser is given the same encoding at
        // setInput, so non-ASCII text decodes as it was sent.
        InputStream is = new ByteArrayInputStream(xml.getBytes("utf-8"));
        // These three locals carry state between events. A bean exists only after an oschina start
        // tag, the list only after a rowslist tag, and the current row only after a row tag. Each
        // later field tag writes into the latest of these.
        MyNoticeBean myNoticeBean = null;
        List<row> rowslist = null;
        row mRow = null;
        XmlPullParser parser = Xml.newPullParser();// 获取pull解析器对象
        parser.setInput(is, "utf-8");
        int eventType = parser.getEventType();
        // Events are taken one at a time until END_DOCUMENT. Only START_TAG and END_TAG do any
        // work; text and all other events fall through to default.
        while (eventType != XmlPullParser.END_DOCUMENT) {
// 解析过程中
            switch (eventType) {
                case XmlPullParser.START_TAG://表示开始标签
                    if ("oschina".equals(parser.getName())) {
                        myNoticeBean = new MyNoticeBean();
                    } else if ("table".equals(parser.getName())) {
                        // nextText returns the element's text and leaves the parser on that
                        // element's end tag. The END_TAG case below therefore never sees the end
                        // tags of these leaf elements, because parser.next skips past them.
                        String table = parser.nextText();
                        myNoticeBean.setTable(table);
                    } else if ("condition".equals(parser.getName())) {
                        String condition = parser.nextText();
                        myNoticeBean.setCondition(condition);
                    } else if ("order".equals(parser.getName())) {
                        String order = parser.nextText();
                        myNoticeBean.setOrder(order);
                    } else if ("pagesize".equals(parser.getName())) {
                        String pagesize = parser.nextText();
                        // Empty numeric text leaves the bean's value unset instead of being
                        // parsed. Non-numeric text makes parseInt throw, and onSuccess catches
                        // that and reports it as a failure.
                        if (!TextUtils.isEmpty(pagesize)) {
                            myNoticeBean.setPagesize(Integer.parseInt(pagesize));
                        }

                    } else if ("totalpage".equals(parser.getName())) {
                        String totalpage = parser.nextText();
                        if (!TextUtils.isEmpty(totalpage)) {
                            myNoticeBean.setTotalpage(Integer.parseInt(totalpage));
                        }

                    } else if ("currentpage".equals(parser.getName())) {
                        String currentpage = parser.nextText();
                        if (!TextUtils.isEmpty(currentpage)) {
                            myNoticeBean.setCurrentpage(Integer.parseInt(currentpage));
                        }

                    } else if ("rowslist".equals(parser.getName())) {
                        // A new list is created at each rowslist start tag. A second rowslist in
                        // the same document therefore starts empty and replaces the first on the
                        // bean when it closes.
                        rowslist = new ArrayList<row>();//不要忘记构造rowslist

                    } else if ("row".equals(parser.getName())) {
                        // Each row start tag begins a fresh row object. The field tags that follow
                        // are written into it until its end tag appends it to the list.
                        mRow = new row();

                    } else if ("OB_TEXTID_0042".equals(parser.getName())) {
                        String OB_TEXTID_0042 = parser.nextText();
                        if (!TextUtils.isEmpty(OB_TEXTID_0042)) {
                            // An empty id leaves the row's id unset; non-numeric text throws out
                            // of pull2xml.
                            mRow.setId(Integer.parseInt(OB_TEXTID_0042));

                        }

                    } else if ("OB_SECCODE_0007".equals(parser.getName())) {
                        String OB_SECCODE_0007 = parser.nextText();
                        mRow.setSecCode(OB_SECCODE_0007);

                    } else if ("OB_SECNAME_0007".equals(parser.getName())) {
                        String OB_SECNAME_0007 = parser.nextText();
                        mRow.setSecName(OB_SECNAME_0007);

                    } else if ("F004V_0042".equals(parser.getName())) {
                        String F004V_0042 = parser.nextText();
                        mRow.setTitle(F004V_0042);

                    } else if ("F006B_0042".equals(parser.getName())) {
                        String F006B_0042 = parser.nextText();
                        mRow.setPdfUrl(F006B_0042);

                    } else if ("F003D_0042".equals(parser.getName())) {
                        String F003D_0042 = parser.nextText();
                        mRow.setTime(F003D_0042);

                    } else if ("F008V_0042".equals(parser.getName())) {
                        String F008V_0042 = parser.nextText();
                        mRow.setType(F008V_0042);

                    }
                    break;
                // For an oschina element holding a rowslist with two row elements, each row end
                // tag appends one row. The rowslist end tag then sets that two-row list on the
                // bean.
                case XmlPullParser.END_TAG:
                    if ("rowslist".equals(parser.getName())) {
                        myNoticeBean.setRowslist(rowslist);
                    } else if ("row".equals(parser.getName())) {
//将row加入到rowslist中
                        rowslist.add(mRow);
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        return myNoticeBean;
    }
}
