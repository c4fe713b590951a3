# News and disclosure: the 首页 tab's banners, news lists (app server /api/...) and likes (the
# share count is welcome.py's), the article, video, e-paper and IPO-calendar pages the web views
# open, the e-paper single sign-on (club server mod=epaper), the 信披 tab's bulletin lists
# (disclosure server JSON), a listed company's own notices (XML), and the announcement files.
import html as _html
import io as _io
import struct as _struct
import zipfile as _zipfile
import zlib as _zlib
from datetime import datetime as _datetime, timedelta as _timedelta, timezone as _timezone
from urllib.parse import quote as _quote

NEWS = load('news.json')
PRAISES = {}   # news id -> device ids that like it


def _ok(**fields):
    body = {'error_no': '0', 'error_info': ''}
    body.update(fields)
    return reply(body)


def _page(items, req):
    """The items after the cursor (publicTime, id) of the last item the app holds, newest first."""
    size = int(req.param('pageSize') or 20)
    after = req.param('publicTime')
    if after:
        last_id = int(req.param('id') or 0)
        key = (int(after), last_id)
        items = [i for i in items if (int(i['publicTime']), i['id']) < key]
    return sorted(items, key=lambda i: (int(i['publicTime']), i['id']), reverse=True)[:size]


@route('/api/banner/query')
def banner(req):
    return token_error(req) or _ok(items=NEWS['banners'].get(req.param('location'), []))


def _news_list(name):
    def answer(req):
        return token_error(req) or _ok(items=_page(NEWS['news'][name], req))
    return answer


for _path, _name in (('queryRecommend', 'recommend'), ('query7x24', '7x24'), ('queryCompany', 'company'),
                     ('queryMarket', 'market'), ('queryOrganization', 'organization'),
                     ('queryMacrography', 'macrography')):
    route('/api/news/' + _path)(_news_list(_name))


@route('/api/news/savePraise')
def save_praise(req):
    denied = token_error(req)
    if denied:
        return denied
    news_id, device = req.param('newsId'), req.param('deviceId')
    if not news_id:
        return error(500, '缺少newsId')
    with LOCK:
        likes = PRAISES.setdefault(news_id, set())
        if req.param('praise') == 'true':
            likes.add(device)
        else:
            likes.discard(device)
    return _ok(data=True)


# ---- pages opened in the web views ----

def _page_html(title, body):
    return (200, 'text/html; charset=utf-8',
            ('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1>%s</body></html>'
             % (_html.escape(title), _html.escape(title), body)).encode('utf-8'))


ARTICLES = {}   # (page, id) -> item, for the article pages of the lists
for _name, _page_name in (('recommend', 'news'), ('7x24', 'flash'), ('company', 'company'), ('market', 'market'),
                          ('organization', 'organization'), ('macrography', 'macro')):
    for _item in NEWS['news'][_name]:
        ARTICLES[(_page_name, str(_item['id']))] = _item


def _article(page_name):
    def answer(req):
        item = ARTICLES.get((page_name, req.param('id')))
        if item is None:
            return _page_html('详情', '<p>文章不存在</p>')
        return _page_html(item['title'], item.get('content') or '<p>%s</p>' % _html.escape(item['title']))
    return answer


for _page_name in ('news', 'flash', 'company', 'market', 'organization', 'macro'):
    route('/h5/%s.html' % _page_name)(_article(_page_name))


@route('/h5/topic.html')
def topic(req):
    return _page_html('专题', '<p>专题 %s</p>' % _html.escape(req.param('topicId')))


@route('/h5/topic_list.html')
def topic_list(req):
    return _page_html('更多专题', '<ul><li><a href="topic.html?topicId=21">陆家嘴论坛专题报道</a></li></ul>')


@route('/h5/live.html')
def live(req):
    return _page_html('直播', '<p>直播 %s</p>' % _html.escape(req.param('id')))


@route('/h5/ad.html')
def ad_page(req):
    return _page_html('理财节', '<p>限时福利</p>')


@route('/APPkhdspym/jx/index.shtml')
def video_page(req):
    return _page_html('视频', '<ul><li>财经早班车</li><li>收盘点评</li></ul>')


@route('/dnis/acl.jsp')
def epaper_page(req):
    session = ''
    for part in (req.headers.get('Cookie') or '').split(';'):
        name, _, value = part.strip().partition('=')
        if name == 'trsidsssosessionid':
            session = value
    with LOCK:
        signed = session in EPAPER_SESSIONS
    return _page_html('数字报', '<p>%s</p>' % ('今日版面' if signed else '请登录后阅读'))


def _on_host(host, path, handler):
    """Answers path for the given host and leaves other hosts to the handler already there."""
    other = ROUTES.get(path)

    def answer(req):
        if req.host == host or other is None:
            return handler(req)
        return other(req)
    ROUTES[path] = answer


# 新股日历 (https://h5.example/index.html#/new_shareIPO/claendar; the fragment is not sent)
_on_host('h5.example', '/index.html', lambda req: _page_html('新股日历', '<p>今日无新股申购</p>'))

# ---- e-paper single sign-on on the club server (DigitalPacket) ----
EPAPER_SESSIONS = set()


def _club(code, msg, data=None):
    return reply({'error': code, 'msg': _quote(msg), 'data': data if data is not None else {}})


@route('/appApi/index.php?mod=epaper&act=index')
def epaper_login(req):
    token, session = req.param('token'), req.param('coSessionId')
    if not token:
        return _club('E00001', '请先登录')
    if len(session) <= 32:
        return _club('E00002', 'coSessionId无效')
    with LOCK:
        EPAPER_SESSIONS.add(session)
    return _club('E00000', '登录成功')


# ---- disclosure bulletins (disclosure.news.example/new/data/bulletin/<list>/<page>.json) ----

def _date(ms):
    return '/Date(%d+0800)/' % ms


def _cells(list_name, n, row):
    if list_name == 'all_01010509':   # fund rows: text, file, date, type
        return [str(n), row['title'], row['file'], _date(row['time']), row['type']]
    return [str(n), '', '', row['title'], row['file'], _date(row['time']), row['type']]


def _pages(rows, size):
    return max(1, (len(rows) + size - 1) // size)


def _bulletin(list_name, number):
    def answer(req):
        rows = NEWS['bulletins'][list_name]
        size = NEWS['page_size_bulletin']
        chunk = rows[(number - 1) * size:number * size]
        return reply({'total': _pages(rows, size),
                      'rows': [{'cell': _cells(list_name, (number - 1) * size + i + 1, r)} for i, r in enumerate(chunk)]})
    return answer


# Pages are files on that server: one past the last holds no rows, and there are no others.
for _list, _rows in NEWS['bulletins'].items():
    for _n in range(1, _pages(_rows, NEWS['page_size_bulletin']) + 2):
        route('/new/data/bulletin/%s/%d.json' % (_list, _n))(_bulletin(_list, _n))


# ---- a listed company's own notices (csjgonggao/data/company/<code>/all/<page>.xml) ----

def _company_notices(code, number):
    def answer(req):
        rows = NEWS['company_notices'][code]
        size = NEWS['page_size_company_notice']
        chunk = rows[(number - 1) * size:number * size]
        tz = _timezone(_timedelta(hours=8))
        out = ['<?xml version="1.0" encoding="utf-8"?>', '<oschina><table>company</table>',
               '<condition>%s</condition><order>F003D_0042 desc</order>' % code,
               '<pagesize>%d</pagesize><totalpage>%d</totalpage><currentpage>%d</currentpage><rowslist>'
               % (size, _pages(rows, size), number)]
        for i, r in enumerate(chunk):
            name = r['title'].split('：')[0]
            out.append('<row><OB_TEXTID_0042>%d</OB_TEXTID_0042><OB_SECCODE_0007>%s</OB_SECCODE_0007>'
                       '<OB_SECNAME_0007>%s</OB_SECNAME_0007><F004V_0042>%s</F004V_0042><F006B_0042>%s</F006B_0042>'
                       '<F003D_0042>%s</F003D_0042><F008V_0042>%s</F008V_0042></row>'
                       % ((number - 1) * size + i + 1, code, _html.escape(name), _html.escape(r['title']),
                          _html.escape(r['file']),
                          _datetime.fromtimestamp(r['time'] / 1000, tz).strftime('%Y-%m-%d %H:%M'), r['type']))
        out.append('</rowslist></oschina>')
        return 200, 'text/xml; charset=utf-8', '\n'.join(out).encode('utf-8')
    return answer


for _code, _rows in NEWS['company_notices'].items():
    for _n in range(1, _pages(_rows, NEWS['page_size_company_notice']) + 2):
        route('/csjgonggao/data/company/%s/all/%d.xml' % (_code, _n))(_company_notices(_code, _n))


# ---- announcement files (files.journal.example/file/<path>) ----

def _pdf(lines):
    """A small PDF with one page per line of ASCII text."""
    objs = ['<< /Type /Catalog /Pages 2 0 R >>', None, '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>']
    kids = []
    for line in lines:
        stream = 'BT /F1 18 Tf 40 740 Td (%s) Tj ET' % line
        objs.append('<< /Length %d >>\nstream\n%s\nendstream' % (len(stream), stream))
        objs.append('<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> '
                    '/Contents %d 0 R >>' % len(objs))
        kids.append('%d 0 R' % len(objs))
    objs[1] = '<< /Type /Pages /Kids [%s] /Count %d >>' % (' '.join(kids), len(kids))
    out, offsets = b'%PDF-1.4\n', []
    for i, body in enumerate(objs):
        offsets.append(len(out))
        out += ('%d 0 obj\n%s\nendobj\n' % (i + 1, body)).encode('latin-1')
    xref = len(out)
    out += ('xref\n0 %d\n0000000000 65535 f \n' % (len(objs) + 1)).encode('latin-1')
    out += b''.join(('%010d 00000 n \n' % o).encode('latin-1') for o in offsets)
    out += ('trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, xref)).encode('latin-1')
    return out


def _docx(paragraphs):
    """A small Word document with the given paragraphs."""
    ns = 'http://schemas.openxmlformats.org/'
    body = ''.join('<w:p><w:r><w:t>%s</w:t></w:r></w:p>' % _html.escape(p) for p in paragraphs)
    buf = _io.BytesIO()
    with _zipfile.ZipFile(buf, 'w', _zipfile.ZIP_DEFLATED) as z:
        z.writestr('[Content_Types].xml',
                   '<?xml version="1.0" encoding="UTF-8"?><Types xmlns="%spackage/2006/content-types">'
                   '<Default Extension="rels" ContentType="application/vnd.openxmlformats-package.relationships+xml"/>'
                   '<Default Extension="xml" ContentType="application/xml"/><Override PartName="/word/document.xml" '
                   'ContentType="application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml"/></Types>' % ns)
        z.writestr('_rels/.rels',
                   '<?xml version="1.0" encoding="UTF-8"?><Relationships xmlns="%spackage/2006/relationships">'
                   '<Relationship Id="rId1" Type="%sofficeDocument/2006/relationships/officeDocument" '
                   'Target="word/document.xml"/></Relationships>' % (ns, ns))
        z.writestr('word/document.xml',
                   '<?xml version="1.0" encoding="UTF-8"?><w:document xmlns:w="%swordprocessingml/2006/main">'
                   '<w:body>%s</w:body></w:document>' % (ns, body))
    return buf.getvalue()


def _file(row, number):
    def answer(req):
        if row['type'] == 'PDF':
            body = _pdf(['Announcement %d' % number, 'Page 2 of announcement %d' % number])
            return 200, 'application/pdf', body
        if row['type'] in ('DOC', 'DOCX'):
            return (200, 'application/vnd.openxmlformats-officedocument.wordprocessingml.document',
                    _docx([row['title'], NEWS['docx_text']]))
        return text(row['title'] + '\n' + NEWS['txt_text'])
    return answer


_number = 0
for _rows in list(NEWS['bulletins'].values()) + list(NEWS['company_notices'].values()):
    for _row in _rows:
        _number += 1
        route('/file/' + _row['file'])(_file(_row, _number))


# ---- pictures of banners, news rows and ads: plain one-colour PNGs ----

def _png(rgb, size=16):
    def chunk(kind, data):
        return _struct.pack('>I', len(data)) + kind + data + _struct.pack('>I', _zlib.crc32(kind + data) & 0xffffffff)
    raw = b''.join(b'\x00' + bytes(rgb) * size for _ in range(size))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', _struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', _zlib.compress(raw)) + chunk(b'IEND', b''))


for _img, _rgb in (('banner', (200, 0, 11)), ('news', (68, 68, 68)), ('ad', (240, 160, 0))):
    route('/img/%s.png' % _img)(lambda req, body=_png(_rgb): (200, 'image/png', body))
