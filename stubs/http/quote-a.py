# Quotes (行情): the fund search of the stock and fund search screens (StockSearchPresenter, POST
# http://funds.example/search? with the JSON body {"name": keyword, "flag": "0"}). The reply is a
# JSON array of FundSearchBean: a fund matches when its code or pinyin starts with the keyword or
# its name holds it. Other hosts asking /search go to the handler registered before this one.
QUOTE_A = load('quote-a.json')
_quote_a_search_next = ROUTES.get('/search')


@route('/search')
def quote_a_fund_search(req):
    if req.host != 'funds.example':
        if _quote_a_search_next:
            return _quote_a_search_next(req)
        return error(404, '没有这个地址: ' + req.path)
    try:
        key = str(json.loads(req.body.decode('utf-8') or '{}').get('name', '')).strip()
    except ValueError:
        key = ''
    if not key:
        return reply([])
    upper = key.upper()
    found = [f for f in QUOTE_A['funds']
             if f['code'].startswith(key) or f['py'].startswith(upper) or key in f['name']]
    return reply([{'strscode': f['code'] + '.OF', 'strbakcode': f['code'], 'name': f['name'],
                   'strfundpyshort': f['py'], 'strinvestcode': f['company'], 'applystate': f['applystate']}
                  for f in found])


# The fund watch list of 自选 (QuotationPresenter.RequestFundData, POST http://funds.example/fund/fetch?
# with {"code": [codes]}): a JSON array of SelfFundBean for the posted codes that market.json holds,
# with the last day's close and its change in percent.
_QUOTE_A_MARKET = {c['code']: c for c in load('market.json')['codes']}


@route('/fund/fetch')
def quote_a_fund_fetch(req):
    try:
        codes = json.loads(req.body.decode('utf-8') or '{}').get('code') or []
    except ValueError:
        codes = []
    rows = []
    for code in codes:
        fund = _QUOTE_A_MARKET.get(str(code))
        if fund:
            close, before = fund['bars'][-1][3], fund['bars'][-2][3]
            rows.append({'fundCode': fund['code'], 'fundName': fund['name'], 'fundValue': close,
                         'fundRating': round((close - before) / before * 100, 2)})
    return reply(rows)
