# P1 portal and user gateway: the user gateway (login by password or SMS code, register, reset and
# change password, log out: one path, the operation in the AES-encrypted, RSA-signed bizContent),
# the SMS stand-in's read endpoint, and the feedback form. Data in data/portal.json.
import base64 as _b64
import random as _random
import subprocess as _subprocess
import tempfile as _tempfile

PORTAL = load('portal.json')
USERS = {u['mobile']: dict(u) for u in PORTAL['users']}   # mobile -> user, registrations added
SMS = {}          # mobile -> (code, token) last sent
SESSIONS = set()  # mobiles logged in
FEEDBACK = list(PORTAL['feedback'])


def _openssl(args, data):
    return _subprocess.run(['openssl'] + args, input=data, stdout=_subprocess.PIPE,
                           stderr=_subprocess.PIPE)


def _verified(params):
    """True when params['sign'] is the SHA1WithRSA signature of the sorted non-empty pairs."""
    text_ = '&'.join('%s=%s' % (k, params[k]) for k in sorted(params)
                     if k != 'sign' and k and params[k] not in (None, ''))
    with _tempfile.NamedTemporaryFile('w', suffix='.pem') as pub, \
            _tempfile.NamedTemporaryFile('wb') as sig:
        pub.write(PORTAL['gateway_public_key'])
        pub.flush()
        try:
            sig.write(_b64.b64decode(params.get('sign') or ''))
        except ValueError:
            return False
        sig.flush()
        return _openssl(['dgst', '-sha1', '-verify', pub.name, '-signature', sig.name],
                        text_.encode('utf-8')).returncode == 0


def _decrypt(biz):
    out = _openssl(['enc', '-aes-128-ecb', '-d', '-nosalt', '-K',
                    PORTAL['aes_key'].encode('utf-8').hex()], _b64.b64decode(biz))
    return json.loads(out.stdout.decode('utf-8')) if out.returncode == 0 else None


def _result(code='0000', msg='成功', **more):
    return reply({'result': dict(returnCode=code, subMsg=msg, **more)})


def _code_ok(mobile, code, token):
    sent = SMS.get(mobile)
    return sent is not None and sent == (code, token)


@route('/mobilegw/gateway')
def gateway(req):
    try:
        params = json.loads(req.body.decode('utf-8'))
    except ValueError:
        return _result('9001', '请求格式错误')
    if not _verified(params):
        return _result('9002', '验签失败')
    biz = _decrypt(params.get('bizContent', ''))
    if biz is None or biz.get('operationType') != params.get('method'):
        return _result('9003', '解密失败')
    op, data = biz['operationType'], json.loads(biz.get('requestData') or '{}')
    with LOCK:
        if op == 'eigpay.sp.cInfo.common.sendVerifyCode':
            mobile = data.get('verifyNumber', '')
            sent = ('%06d' % _random.randint(0, 999999), uuid.uuid4().hex)
            SMS[mobile] = sent
            return _result(token=sent[1])
        if op == 'eigpay.sp.cInfo.login.login':
            mobile = data.get('loginId', '')
            user = USERS.get(mobile)
            if user is None:
                return _result('1001', '用户不存在')
            if data.get('loginMethod') == '02':
                if not _code_ok(mobile, data.get('verifyCode'), data.get('token')):
                    return _result('1003', '验证码错误')
                del SMS[mobile]
            elif data.get('password') != user['password']:
                return _result('1002', '密码错误')
            SESSIONS.add(mobile)
            return _result(roleId=user['roleId'])
        if op == 'eigpay.sp.cInfo.individual.insert':
            mobile = data.get('mobilePhoneNum', '')
            if not _code_ok(mobile, data.get('verificationCode'), data.get('token')):
                return _result('1003', '验证码错误')
            if mobile in USERS:
                return _result('1004', '该手机号已注册')
            del SMS[mobile]
            USERS[mobile] = {'mobile': mobile, 'password': data.get('loginPwd'),
                             'roleId': 'R%05d' % (10001 + len(USERS)), 'email': data.get('email', '')}
            return _result()
        if op == 'eigpay.sp.cInfo.resetLoginPassword.reset':
            mobile = data.get('checkNumber', '')
            if mobile not in USERS:
                return _result('1001', '用户不存在')
            if not _code_ok(mobile, data.get('verifyCode'), data.get('token')):
                return _result('1003', '验证码错误')
            del SMS[mobile]
            USERS[mobile]['password'] = data.get('newLoginPassword')
            return _result()
        if op == 'eigpay.sp.cInfo.modifyLoginPassword.modify':
            user = next((u for u in USERS.values() if u['roleId'] == data.get('roleId')), None)
            if user is None:
                return _result('1001', '用户不存在')
            if user['password'] != data.get('oldLoginPassword'):
                return _result('1002', '旧密码错误')
            user['password'] = data.get('newLoginPassword')
            return _result()
        if op == 'eigpay.sp.cInfo.login.logout':
            mobile = data.get('loginId', '')
            if mobile not in SESSIONS:
                return _result('1005', '用户未登录')
            SESSIONS.discard(mobile)
            return _result()
    return _result('9004', '不支持的接口')


@route('/mobilegw/sms')
def sms_read(req):
    """The SMS stand-in: the last code sent to ?mobile=, as plain text (empty when none)."""
    with LOCK:
        sent = SMS.get(req.param('mobile'))
    return text(sent[0] if sent else '')


@route('/service_app/service_app/App.feedback.action', '/portal_app/portal_app/App.feedback.action')
def feedback(req):
    if not req.param('content') or not req.param('lxfs'):
        return reply({'result': 'fail'}, 400)
    with LOCK:
        FEEDBACK.append({'userID': req.param('userID'), 'content': req.param('content'),
                         'lxfs': req.param('lxfs')})
        count = len(FEEDBACK)
    return reply({'result': 'success', 'count': count})


# The home: its server-driven columns, a generic column's news by page (10 a page, page from 0)
# and the default search words.
@route('/portal_app/portal_app/App.getList.action')
def home_columns(req):
    return reply({'lmList': PORTAL['columns']})


def _column_news(lmbs):
    def handler(req):
        column = PORTAL['column_news'][lmbs]
        page = int(req.param('page', '0') or 0)
        return reply({'channel': column['channel'], 'list': column['list'][page * 10:page * 10 + 10]})
    return handler


for _lmbs in PORTAL['column_news']:
    route('/news_app/news_app/App.%s.action' % _lmbs)(_column_news(_lmbs))


# The 理财 list of the 财富 tab (HomeFinancialView): num items from startnum.
@route('/news_app/news_app/App.jz.action')
def financial(req):
    start, num = int(req.param('startnum', '0') or 0), int(req.param('num', '10') or 10)
    return reply({'list': PORTAL['financial'][start:start + num]})


@route('/news_app/news_app/App.searchDefault.action')
def search_default(req):
    return reply({'default': PORTAL['search_default']})


@route('/portal_app/portal_app/App.newsList.action')
def news_flash(req):
    # 'page' carries the offset of the first item (0, 10, 20 ...)
    start = int(req.param('page', '0') or 0)
    return reply({'list': PORTAL['news_flash'][start:start + 10]})


@route('/mobile_app/mobile_app/App.search.action')
def news_search(req):
    # the news of every column whose title holds the search word, at most 'perpage' of them
    word, size = req.param('searchword'), int(req.param('perpage', '20') or 20)
    found = [{'id': n['id'], 'title': n['title'], 'url': n['url'], 'source': n['source'],
              'date': n['date'], 'img': n['images'][0] if n['images'] else ''}
             for column in PORTAL['column_news'].values() for n in column['list']
             if word and word in n['title']]
    return reply({'list': found[:size]})


@route('/news-h5/news_detail.html')
def news_page(req):
    # the web page of a home news item (WebViewGeneralActivity), by its id
    for column in PORTAL['column_news'].values():
        for n in column['list']:
            if n['id'] == req.param('id'):
                page = '<html><body><h1>%s</h1><p>%s %s</p></body></html>' % (n['title'], n['source'], n['date'])
                return 200, 'text/html; charset=utf-8', page.encode('utf-8')
    return 404, 'text/html; charset=utf-8', b'<html><body>404</body></html>'


# The featured column (HomeEliteView): banners, the rolling news, the audio news, topics and
# the picked news (10 a page from page 0).
@route('/portal_app/portal_app/App.jdt.action')
def banners(req):
    return reply({'list': PORTAL['banners'][:int(req.param('pageNum', '7') or 7)]})


@route('/portal_app/portal_app/App.news.action')
def news_live(req):
    return reply({'list': PORTAL['news_live']})


@route('/news_app/news_app/App.getAudio.action')
def audio_news(req):
    return reply({'list': PORTAL['audio']})


@route('/news_app/App.app_zt.action', '/portal_app/App.app_zt.action')
def topics(req):
    return reply(PORTAL['topics'])


@route('/news_app/news_app/App.ywjh.action')
def picked_news(req):
    page = int(req.param('page', '0') or 0)
    return reply({'channel': PORTAL['ywjh']['channel'], 'list': PORTAL['ywjh']['list'][page * 10:page * 10 + 10]})
