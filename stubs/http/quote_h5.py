# Quote H5 pages opened in the quote web views: the info tabs of the stock detail page (P0
# news_list.html, f10_url = f10.html, P1 stock_urls = stock_info.html), the pages of the JS bridge
# "action" (news_list_more.html, news_detail.html, the fund list and fund detail), and the US
# stocks, China ADRs and forex pages under usa_base_url (bridge "MyWebView"). Each page shows what
# it was asked for.
import html as _qh5_html

_QH5_NEWS_TYPES = {'0': '新闻', '1': '公告', '2': '研报'}
_QH5_INFO_TYPES = {'news': '新闻', 'gonggao': '公告', 'yanbao': '研报', 'f10_red': 'F10'}


def _qh5_page(title, body, script=''):
    page = ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1>%s'
            '<script>%s</script></body></html>') % (_qh5_html.escape(title), _qh5_html.escape(title), body, script)
    return 200, 'text/html; charset=utf-8', page.encode('utf-8')


def _qh5_fields(req, *names):
    return ''.join('<p>%s: <span id="%s">%s</span></p>' % (n, n, _qh5_html.escape(req.param(n))) for n in names)


# The detail page's info tabs report their height to the bridge "egos" so the page can size them.
_QH5_HEIGHT = 'if (window.egos) egos.returnHeight(String(document.body.scrollHeight));'


@route('/h5/news_list.html')
def quote_h5_news_list(req):
    code, kind = req.param('stock_code'), req.param('type')
    more = json.dumps({'stock_code': code, 'type': kind})
    detail = json.dumps({'jyTableId': kind, 'jyId': code + '-1'})
    body = (_qh5_fields(req, 'stock_code', 'type')
            + "<p><a href=\"javascript:action.openDetailsWeb('%s')\">%s %s 第1条</a></p>"
              "<p><a href=\"javascript:action.openMore('%s')\">更多</a></p>"
            % (_qh5_html.escape(detail), _qh5_html.escape(code), _QH5_NEWS_TYPES.get(kind, ''), _qh5_html.escape(more)))
    return _qh5_page(_QH5_NEWS_TYPES.get(kind, '资讯') + '列表', body, _QH5_HEIGHT)


@route('/h5/news_list_more.html')
def quote_h5_news_list_more(req):
    code, kind = req.param('stock_code'), req.param('type')
    items = ''.join("<li><a href=\"javascript:action.openDetailsWeb('%s')\">%s %s 第%d条</a></li>"
                    % (_qh5_html.escape(json.dumps({'jyTableId': kind, 'jyId': '%s-%d' % (code, n)})),
                       _qh5_html.escape(code), _QH5_NEWS_TYPES.get(kind, ''), n) for n in range(1, 6))
    return _qh5_page('更多' + _QH5_NEWS_TYPES.get(kind, '资讯'), _qh5_fields(req, 'stock_code', 'type') + '<ul>%s</ul>' % items)


@route('/h5/news_detail.html')
def quote_h5_news_detail(req):
    return _qh5_page('资讯详情', _qh5_fields(req, 'jyTableId', 'jyId'))


@route('/h5/f10.html', '/h5/stock_info.html')
def quote_h5_stock_info(req):
    kind = req.param('type')
    title = _QH5_INFO_TYPES.get(kind[2:] if kind[:2] in ('hk', 'jj') else kind, '资讯')
    return _qh5_page(title, _qh5_fields(req, 'code', 'type', 'market', 'app'), _QH5_HEIGHT)


# ---- funds (bridge "action": getCollectFundStr, addFundStock, removeFundStock, pushToDetail) ----

_QH5_FUND_INIT = ('function pageInit(){var s=window.action?action.getCollectFundStr():"";'
                  'document.getElementById("collected").innerText=s;}')


@route('/link/fundlist')
def quote_h5_fund_list(req):
    body = (_qh5_fields(req, 'code') + '<p>自选基金: <span id="collected"></span></p>'
            + ''.join('<p><a href="javascript:action.pushToDetail(\'%s\')">%s</a></p>' % (c, c)
                      for c in ('510300', '510050', '159915', '161725')))
    return _qh5_page('基金列表', body, _QH5_FUND_INIT)


@route('/link/fundDetail')
def quote_h5_fund_detail(req):
    code = _qh5_html.escape(req.param('secCode'))
    body = (_qh5_fields(req, 'secCode') + '<p>自选基金: <span id="collected"></span></p>'
            '<p><a href="javascript:action.addFundStock(\'%s\');pageInit()">加自选</a> '
            '<a href="javascript:action.removeFundStock(\'%s\');pageInit()">删自选</a></p>' % (code, code))
    return _qh5_page('基金详情', body, _QH5_FUND_INIT)


# ---- US stocks, China ADRs and forex: paths under usa_base_url (bridge "MyWebView") ----

def _qh5_usa_list(title, codes):
    def answer(req):
        rows = ''.join('<p><a href="javascript:MyWebView.openCompositeWebPage(\'%s\')">%s</a></p>'
                       % (_qh5_html.escape(json.dumps({'detailUrl': 'detail/stock.html?code=' + c})), c) for c in codes)
        return _qh5_page(title, _qh5_fields(req, 'prod', 'chnl') + rows)
    return answer


route('/h5/usa/price/us-market-list.html')(_qh5_usa_list('美股', ['AAPL', 'MSFT']))
route('/h5/usa/price/china-concept-list.html')(_qh5_usa_list('中概股', ['BABA', 'JD']))
route('/h5/usa/price/forex-list.html')(_qh5_usa_list('外汇', ['USDCNY', 'EURUSD']))


@route('/h5/usa/detail/stock.html')
def quote_h5_usa_detail(req):
    return _qh5_page('个股详情', _qh5_fields(req, 'code') + '<p><a href="javascript:MyWebView.goBack()">返回</a></p>')
