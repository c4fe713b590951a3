# Cloud (open-quote) server, cloud_server_url = http://localhost/cloud: the token chain of
# CloudServerInitPacket (GET hashmac, then POST token with the digest) and the capital flow of
# FundFlowCircularView (POST quote/v1/fundflow), computed from market.json's amount of the day.
import base64 as _cloud_base64
import hmac as _cloud_hmac

CLOUD = load('cloud.json')
_CLOUD_CODES = {}   # (code, market) -> the last bar of market.json: [open, high, low, close, volume, amount]
for _cloud_code in load('market.json')['codes']:
    _CLOUD_CODES.setdefault((_cloud_code['code'], _cloud_code['type'].split('.')[0].split('-')[0]),
                            _cloud_code['bars'][-2:])
_CLOUD_HASHES = {}  # hash_key -> hash_value handed out by hashmac
_CLOUD_TOKENS = {}  # access_token -> time it ends


@route('/cloud/hashmac')
def cloud_hashmac(req):
    key, value = uuid.uuid4().hex, uuid.uuid4().hex
    with LOCK:
        _CLOUD_HASHES[key] = value
    return reply({'hash_key': key, 'hash_value': value})


@route('/cloud/token')
def cloud_token(req):
    """digest = Base64(hex(HMAC-SHA256(key = hash_value, "app_key:app_secret")))."""
    with LOCK:
        value = _CLOUD_HASHES.pop(req.param('hash_key'), None)
    if value is None or req.param('app_key') != CLOUD['app_key'] \
            or req.param('grant_type') != 'CLIENT_CREDENTIALS':
        return reply({'error': 'invalid_client', 'error_description': 'hash_key或app_key无效'}, 401)
    mac = _cloud_hmac.new(value.encode('utf-8'), ('%s:%s' % (CLOUD['app_key'], CLOUD['app_secret'])).encode('utf-8'),
                          hashlib.sha256).hexdigest()
    if not _cloud_hmac.compare_digest(req.param('digest'), _cloud_base64.b64encode(mac.encode('ascii')).decode('ascii')):
        return reply({'error': 'invalid_client', 'error_description': '签名错误'}, 401)
    access = uuid.uuid4().hex
    with LOCK:
        _CLOUD_TOKENS[access] = time.time() + CLOUD['token_seconds']
    return reply({'access_token': access, 'token_type': 'Bearer', 'expires_in': CLOUD['token_seconds'],
                  'refresh_token': uuid.uuid4().hex, 'scope': 'quote'})


def cloud_flows(prod_code):
    """[inflow, outflow] of the little, medium, large and super orders of the day for e.g. 600000.SS:
    the day's amount split by order size, each part into inflow and outflow by the day's change."""
    code, _, suffix = prod_code.rpartition('.')
    bars = _CLOUD_CODES.get((code, CLOUD['markets'].get(suffix)))
    if bars is None:
        return None
    pre, today = bars[0][3], bars[1]
    change = (today[3] - pre) / pre
    flows = []
    for size in ('little', 'medium', 'large', 'super'):
        part = today[5] * CLOUD['fundflow']['order_share'][size]
        share_in = min(0.9, max(0.1, 0.5 + CLOUD['fundflow']['inflow_bias'][size] + change * 5))
        flows.append([round(part * share_in, 2), round(part * (1 - share_in), 2)])
    return flows


@route('/cloud/quote/v1/fundflow')
def cloud_fundflow(req):
    with LOCK:
        ends = _CLOUD_TOKENS.get(req.param('access_token'))
    if ends is None or ends < time.time():
        return reply({'error': 'invalid_token', 'error_description': 'access_token无效'}, 401)
    if req.param('get_type') != 'byorder':
        return reply({'error_no': '20001', 'error_info': '不支持的get_type'})
    code = req.param('en_prod_code')
    flows = cloud_flows(code)
    if flows is None:
        return reply({'error_no': '20002', 'error_info': '代码不存在: ' + code})
    return reply({'data': {'fundflow': {'fields': ['little', 'medium', 'large', 'super'], code: flows}}})
