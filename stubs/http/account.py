# Account (我的) and the watch list (自选).
# The club server (club.news.example/appApi/index.php, picked by mod and act) keeps the users: the
# SMS codes, register, login, password reset and change, the profile and avatar, the message centre
# (unread count, read marks, delete) and the legal-rights documents. It answers
# {"error": "E00000" or a failure code, "msg": URL-encoded text, "data": ...}; a login hands out a
# token that the later calls send.
# The app server (/api/...) keeps what it keys by openId (the uid, AES-encrypted by the app):
# favourites, feedback and the watch list, and it answers the watch list's news, announcements and
# research reports and the P0 version check.
# The SMS service is a sign-in service that can't be had here: its stand-in keeps the last code it
# "sent" to each number, and GET /stub/sms?mobile=<number> reads it (as the phone would).
import base64 as _acc_base64
import io as _acc_io
import random as _acc_random
import re as _acc_re
import subprocess as _acc_subprocess
import zipfile as _acc_zipfile
from urllib.parse import quote as _acc_quote, unquote as _acc_unquote, urlsplit as _acc_urlsplit

ACCOUNT = load('account.json')
ACC_USERS = {u['uid']: dict(u, watch_list=list(u['watch_list']), favourites=list(u['favourites']))
             for u in ACCOUNT['users']}                          # uid -> user
ACC_SESSIONS = dict(ACCOUNT['sessions'])                         # login token -> uid
ACC_SMS = {}                                                     # mobile -> {'code', 'type'} last sent
ACC_READ = {uid: set(ids) for uid, ids in ACCOUNT['read'].items()}   # uid -> ids of messages read
ACC_DELETED = {}                                                 # uid -> ids of messages deleted
ACC_FEEDBACK = []                                                # what was sent, with the uid ('-1' if none)
ACC_AVATARS = {}                                                 # uid -> (content type, image)
ACC_PROFILE = ('user_type', 'stock_code', 'avatar', 'uid', 'mobile', 'username', 'nickname', 'gender',
               'birthday', 'address', 'bio', 'email')
CLUB = '/appApi/index.php'


def _acc_club(code, msg, data=None):
    body = {'error': code, 'msg': _acc_quote(msg)}
    if data is not None:
        body['data'] = data
    return reply(body)


def _acc_ok(**fields):
    body = {'error_no': '0', 'error_info': ''}
    body.update(fields)
    return reply(body)


def _acc_by_mobile(mobile):
    return next((u for u in ACC_USERS.values() if u['mobile'] == mobile), None)


def _acc_by_token(req):
    with LOCK:
        return ACC_USERS.get(ACC_SESSIONS.get(req.param('token')))


def _acc_by_open_id(open_id):
    """The user whose uid the app encrypted (AES/CBC, base64, then URL-encoded) into open_id."""
    try:
        sealed = _acc_base64.b64decode(_acc_unquote(open_id))
    except ValueError:
        return None
    out = _acc_subprocess.run(['openssl', 'enc', '-d', '-aes-128-cbc',
                               '-K', ACCOUNT['open_id_key'].encode().hex(),
                               '-iv', ACCOUNT['open_id_iv'].encode().hex()],
                              input=sealed, capture_output=True)
    return ACC_USERS.get(out.stdout.decode('utf-8', 'replace')) if out.returncode == 0 else None


def _acc_profile(user):
    return {k: user.get(k, '') for k in ACC_PROFILE}


def _acc_end_sessions(uid):
    with LOCK:
        for token in [t for t, u in ACC_SESSIONS.items() if u == uid]:
            del ACC_SESSIONS[token]


def _acc_take_code(mobile, kind, code):
    """True if code is the last one sent to mobile for kind; a code serves once."""
    with LOCK:
        sent = ACC_SMS.get(mobile)
        if sent and sent['type'] == kind and code and sent['code'] == code:
            del ACC_SMS[mobile]
            return True
    return False


def _acc_pages(n, size):
    return max(1, (n + size - 1) // size)


def _acc_int(value, default):
    try:
        return int(value)
    except ValueError:
        return default


# ---- SMS, register, login, password ----

@route(CLUB + '?mod=msgCode')
def _acc_send_code(req):
    mobile, kind = req.param('mobile'), req.param('type')
    if not _acc_re.fullmatch(r'1\d{10}', mobile):
        return _acc_club('E10003', '手机号格式不正确')
    if kind not in ('register', 'forgetpassword'):
        return _acc_club('E10005', '验证码类型错误')
    known = _acc_by_mobile(mobile) is not None
    if kind == 'register' and known:
        return _acc_club('E10004', '该手机号已注册')
    if kind == 'forgetpassword' and not known:
        return _acc_club('E10001', '该手机号未注册')
    with LOCK:
        ACC_SMS[mobile] = {'code': '%06d' % _acc_random.randrange(10 ** 6), 'type': kind}
    return _acc_club('E00000', '验证码已发送', {})


@route('/stub/sms')
def _acc_read_code(req):
    with LOCK:
        sent = ACC_SMS.get(req.param('mobile'))
    if sent is None:
        return reply({'error_no': '404', 'error_info': '没有发给该号码的验证码'}, 404)
    return reply(dict(sent, mobile=req.param('mobile')))


@route(CLUB + '?mod=register')
def _acc_register(req):
    mobile, password = req.param('mobile'), req.param('password')
    if _acc_by_mobile(mobile) is not None:
        return _acc_club('E10004', '该手机号已注册')
    if not _acc_take_code(mobile, 'register', req.param('code')):
        return _acc_club('E10006', '验证码错误')
    if not password:
        return _acc_club('E10010', '密码不能为空')
    with LOCK:
        uid = str(max(int(u) for u in ACC_USERS) + 1)
        ACC_USERS[uid] = {'uid': uid, 'mobile': mobile, 'password': password, 'user_type': 1, 'stock_code': '',
                          'username': 'cfw' + uid, 'nickname': '用户' + mobile[-4:], 'gender': '', 'birthday': '',
                          'address': '', 'bio': '', 'email': '', 'avatar': '', 'rights': [], 'watch_list': [],
                          'favourites': []}
    return _acc_club('E00000', '注册成功', {'uid': uid})


@route(CLUB + '?mod=login')
def _acc_login(req):
    user = _acc_by_mobile(req.param('mobile'))
    if user is None:
        return _acc_club('E10001', '该手机号未注册')
    if user['password'] != req.param('password'):
        return _acc_club('E10002', '密码错误')
    token = uuid.uuid4().hex
    with LOCK:
        ACC_SESSIONS[token] = user['uid']
    return _acc_club('E00000', '登录成功', dict(_acc_profile(user), token=token))


@route(CLUB + '?mod=forgetpwd')
def _acc_reset_password(req):
    mobile, new, again = req.param('mobile'), req.param('newpassword'), req.param('newpassword2')
    user = _acc_by_mobile(mobile)
    if user is None:
        return _acc_club('E10001', '该手机号未注册')
    if not new:
        return _acc_club('E10010', '新密码不能为空')
    if new != again:
        return _acc_club('E10011', '两次输入的密码不一致')
    if not _acc_take_code(mobile, 'forgetpassword', req.param('code')):
        return _acc_club('E10006', '验证码错误')
    user['password'] = new
    _acc_end_sessions(user['uid'])
    return _acc_club('E00000', '密码重置成功')


@route(CLUB + '?mod=member&act=password')
def _acc_change_password(req):
    user = _acc_by_token(req)
    if user is None:
        return _acc_club('E00001', '请先登录')
    if user['password'] != req.param('oldpassword'):
        return _acc_club('E10007', '原密码错误')
    if not req.param('newpassword'):
        return _acc_club('E10010', '新密码不能为空')
    user['password'] = req.param('newpassword')
    _acc_end_sessions(user['uid'])
    return _acc_club('E00000', '密码修改成功')


# ---- profile and avatar ----

@route(CLUB + '?mod=member&act=space')
def _acc_save_profile(req):
    user = _acc_by_token(req)
    if user is None:
        return _acc_club('E00001', '请先登录')
    for key in ('nickname', 'email', 'gender', 'birthday', 'address', 'bio'):
        if req.param(key):
            user[key] = req.param(key)
    return _acc_club('E00000', '保存成功', _acc_profile(user))


def _acc_form_parts(req):
    """The fields of a multipart/form-data body: name -> (content type, bytes)."""
    boundary = (req.headers.get('Content-Type') or '').split('boundary=')[-1].strip('"').encode()
    parts = {}
    for chunk in req.body.split(b'--' + boundary)[1:-1]:
        head, _, value = chunk.strip(b'\r\n').partition(b'\r\n\r\n')
        head = head.decode('utf-8', 'replace')
        name = _acc_re.search(r'name="([^"]*)"', head)
        ctype = _acc_re.search(r'(?i)content-type:\s*([^;\r\n]*)', head)
        if name:
            parts[name.group(1)] = (ctype.group(1) if ctype else 'text/plain', value)
    return parts


def _acc_avatar_file(uid):
    def answer(req):
        with LOCK:
            ctype, image = ACC_AVATARS[uid]
        return 200, ctype, image
    return answer


@route(CLUB + '?mod=member&act=avatar')
def _acc_upload_avatar(req):
    parts = _acc_form_parts(req)
    with LOCK:
        user = ACC_USERS.get(ACC_SESSIONS.get(parts.get('token', ('', b''))[1].decode()))
    if user is None:
        return _acc_club('E00001', '请先登录')
    if not parts.get('headimgurl', ('', b''))[1]:
        return _acc_club('E10012', '请选择图片')
    image = parts['headimgurl'][1]
    ctype = 'image/png' if image.startswith(b'\x89PNG') else 'image/jpeg'
    path = '/data/avatar/%s.jpg' % user['uid']
    with LOCK:
        ACC_AVATARS[user['uid']] = (ctype, image)
        ROUTES[path] = _acc_avatar_file(user['uid'])
    user['avatar'] = 'http://club.news.example%s?v=%d' % (path, int(time.time() * 1000))
    return _acc_club('E00000', '头像上传成功', {'avatar': user['avatar']})


# ---- message centre ----

def _acc_messages(uid):
    """The user's messages (to everyone or to them), newest first, without the deleted ones."""
    with LOCK:
        gone = set(ACC_DELETED.get(uid, ()))
    mine = [m for m in ACCOUNT['messages'] if m['to'] in ('all', uid) and m['id'] not in gone]
    return sorted(mine, key=lambda m: int(m['time']), reverse=True)


def _acc_unread(uid):
    with LOCK:
        read = set(ACC_READ.get(uid, ()))
    return [m for m in _acc_messages(uid) if m['id'] not in read]


@route(CLUB + '?mod=notice&act=list')
def _acc_message_list(req):
    user = _acc_by_token(req)
    if user is None:
        return _acc_club('E00001', '请先登录')
    messages, unread = _acc_messages(user['uid']), {m['id'] for m in _acc_unread(user['uid'])}
    size, page = ACCOUNT['messages_page_size'], max(1, _acc_int(req.param('page'), 1))
    rows = [{'id': m['id'], 'title': m['title'], 'time': m['time'], 'isNew': '1' if m['id'] in unread else '0',
             'textLink': m['textLink']} for m in messages[(page - 1) * size:page * size]]
    return _acc_club('E00000', '获取成功', {'count': len(messages), 'currentPage': page,
                                          'pageNum': _acc_pages(len(messages), size), 'list': rows})


@route(CLUB + '?mod=notice&act=index')
def _acc_unread_count(req):
    user = _acc_by_token(req)
    if user is None:
        return _acc_club('E00001', '请先登录')
    return _acc_club('E00000', '获取成功', {'count': len(_acc_unread(user['uid']))})


@route(CLUB + '?mod=notice&act=update')
def _acc_mark_read(req):
    user = _acc_by_token(req)
    if user is None:
        return _acc_club('E00001', '请先登录')
    ids = [m['id'] for m in _acc_messages(user['uid'])]
    with LOCK:
        ACC_READ.setdefault(user['uid'], set()).update(ids)
    return _acc_club('E00000', '已读')


@route(CLUB + '?mod=notice&act=delete')
def _acc_delete_message(req):
    user = _acc_by_token(req)
    if user is None:
        return _acc_club('E00001', '请先登录')
    if req.param('id') not in [m['id'] for m in _acc_messages(user['uid'])]:
        return _acc_club('E10008', '消息不存在')
    with LOCK:
        ACC_DELETED.setdefault(user['uid'], set()).add(req.param('id'))
    return _acc_club('E00000', '删除成功')


# ---- legal rights ----

@route(CLUB + '?mod=rights')
def _acc_rights(req):
    user = _acc_by_token(req)
    if user is None:
        return _acc_club('E00001', '请先登录')
    rows = [{'id': r['id'], 'name': r['name']} for r in ACCOUNT['rights'] if r['id'] in user['rights']]
    return _acc_club('E00000', '获取成功', rows or {})


@route(CLUB + '?mod=rightsList')
def _acc_rights_docs(req):
    user = _acc_by_token(req)
    if user is None:
        return _acc_club('E00001', '请先登录')
    kind = _acc_int(req.param('id'), -1)
    if kind not in user['rights']:
        return _acc_club('E10009', '没有查看权限')
    docs = sorted(next(r['docs'] for r in ACCOUNT['rights'] if r['id'] == kind),
                  key=lambda d: int(d['time']), reverse=True)
    size, page = ACCOUNT['rights_page_size'], max(1, _acc_int(req.param('page'), 1))
    return _acc_club('E00000', '获取成功', {'total': _acc_pages(len(docs), size),
                                          'list': docs[(page - 1) * size:page * size]})


def _acc_pdf(title):
    """A one-page PDF that names the document."""
    text = 'BT /F1 14 Tf 40 780 Td (%s) Tj ET' % title.encode('ascii', 'replace').decode()
    objects = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
               '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R '
               '/Resources << /Font << /F1 5 0 R >> >> >>',
               '<< /Length %d >>\nstream\n%s\nendstream' % (len(text), text),
               '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>']
    out, offsets = '%PDF-1.4\n', []
    for n, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += '%d 0 obj\n%s\nendobj\n' % (n, body)
    xref = len(out)
    out += 'xref\n0 %d\n0000000000 65535 f \n' % (len(objects) + 1)
    out += ''.join('%010d 00000 n \n' % o for o in offsets)
    out += 'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objects) + 1, xref)
    return out.encode('latin-1')


def _acc_docx(title):
    """A Word (docx) file whose one paragraph is the title."""
    buf = _acc_io.BytesIO()
    with _acc_zipfile.ZipFile(buf, 'w') as z:
        z.writestr('[Content_Types].xml', '<?xml version="1.0" encoding="UTF-8"?><Types xmlns="http://schemas.'
                   'openxmlformats.org/package/2006/content-types"><Default Extension="xml" ContentType='
                   '"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml"/></Types>')
        z.writestr('word/document.xml', '<?xml version="1.0" encoding="UTF-8"?><w:document xmlns:w="http://schemas.'
                   'openxmlformats.org/wordprocessingml/2006/main"><w:body><w:p><w:r><w:t>%s</w:t></w:r></w:p>'
                   '</w:body></w:document>' % title)
    return buf.getvalue()


def _acc_document(doc):
    kind = doc['type'].lower()
    if kind == 'pdf':
        body, ctype = _acc_pdf(doc['url']), 'application/pdf'
    elif kind == 'docx':
        body, ctype = _acc_docx(doc['title']), 'application/vnd.openxmlformats-officedocument.wordprocessingml.document'
    else:
        body, ctype = doc['title'].encode('utf-8'), 'application/msword'
    return lambda req: (200, ctype, body)


# The documents: PDFs on files.example (a path under the app's base), Word files on the club server
# (a full address), both at the url's path.
for _acc_right in ACCOUNT['rights']:
    for _acc_doc in _acc_right['docs']:
        route('/' + _acc_urlsplit(_acc_doc['url']).path.lstrip('/'))(_acc_document(_acc_doc))


# ---- favourites and feedback (app server, by openId) ----

@route('/api/collect/query')
def _acc_favourites(req):
    refused = token_error(req)
    if refused:
        return refused
    user = _acc_by_open_id(req.param('openId'))
    if user is None:
        return error(1, '用户不存在')
    return _acc_ok(items=list(user['favourites']))


@route('/api/collect/save')
def _acc_add_favourite(req):
    """What an article page sends when its reader stars it (the app itself only lists and deletes)."""
    user = _acc_by_open_id(req.param('openId'))
    if user is None:
        return error(1, '用户不存在')
    item = {k: req.param(k) for k in ('title', 'imgUrl', 'jumpLink', 'secCode', 'secMarket', 'secName')}
    item['publishTime'] = req.param('publishTime') or str(int(time.time() * 1000))
    with LOCK:
        user['favourites'].insert(0, item)
    return _acc_ok(data='true')


@route('/api/collect/delete')
def _acc_delete_favourites(req):
    refused = token_error(req)
    if refused:
        return refused
    user = _acc_by_open_id(req.param('openId'))
    if user is None:
        return error(1, '用户不存在')
    with LOCK:
        count = len(user['favourites'])
        positions = sorted({_acc_int(p, 0) for p in req.param('id').split(',')}, reverse=True)
        if not positions or not all(1 <= p <= count for p in positions):
            return _acc_ok(data='收藏不存在')
        for p in positions:   # 1-based places in the list as the app got it
            del user['favourites'][p - 1]
    return _acc_ok(data='true')


@route('/api/feedback/save')
def _acc_feedback(req):
    refused = token_error(req)
    if refused:
        return refused
    content = req.param('content').strip()
    if not content:
        return error(1, '内容不能为空')
    if len(content) > 100:
        return error(1, '反馈内容不能超过100字')
    user = _acc_by_open_id(req.param('openId'))
    with LOCK:
        ACC_FEEDBACK.append({'uid': user['uid'] if user else '-1', 'contactWay': req.param('contactWay'),
                             'content': content, 'time': int(time.time() * 1000)})
    return _acc_ok(data='true')


# ---- version check (P0) ----

def _acc_version(text):
    parts = [_acc_int(p, 0) for p in text.split('.')]
    return tuple(parts + [0] * (4 - len(parts)))   # 1.0 == 1.0.0


@route('/api/version/get')
def _acc_check_version(req):
    refused = token_error(req)
    if refused:
        return refused
    release = ACCOUNT['version'].get(req.param('os'))
    if release is None:
        return error(1, '不支持的系统')
    current = _acc_version(req.param('appVersionText'))
    mode = 2 if current < _acc_version(release['min']) else 1 if current < _acc_version(release['latest']) else 0
    return _acc_ok(data={'appVersionText': release['latest'], 'url': release['url'], 'updateMode': mode,
                         'changeLog': release['changeLog']})


# ---- watch list: sync, and its stocks' news, announcements and research reports ----

@route('/api/optional/stock/sync')
def _acc_upload_watch_list(req):
    try:
        sent = json.loads(req.body.decode('utf-8'))
    except ValueError:
        return error(1, '参数错误')
    user = _acc_by_open_id(sent.get('openId', ''))
    if user is None:
        return error(1, '用户不存在')
    with LOCK:
        user['watch_list'] = [{'stockCode': s.get('stockCode'), 'market': s.get('market')}
                              for s in sent.get('stockList') or []]
    return _acc_ok(data='true')


@route('/api/optional/query')
def _acc_download_watch_list(req):
    refused = token_error(req)
    if refused:
        return refused
    user = _acc_by_open_id(req.param('openId'))
    if user is None:
        return error(1, '用户不存在')
    with LOCK:
        return _acc_ok(stockList=list(user['watch_list']))


def _acc_stock_items(kind):
    def answer(req):
        refused = token_error(req)
        if refused:
            return refused
        codes = [c for c in req.param('stockCode').split(',') if c]
        items = sorted((i for c in codes for i in ACCOUNT[kind].get(c, [])),
                       key=lambda i: int(i['publicTime']), reverse=True)
        size, page = max(1, _acc_int(req.param('pageSize'), 20)), max(1, _acc_int(req.param('pageNo'), 1))
        return _acc_ok(items=items[(page - 1) * size:page * size])
    return answer


route('/api/optional/stock/news/query')(_acc_stock_items('stock_news'))
route('/api/optional/stock/announcement/query')(_acc_stock_items('stock_notices'))
route('/api/optional/stock/research/report/query')(_acc_stock_items('stock_reports'))
