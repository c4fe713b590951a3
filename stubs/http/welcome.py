# Welcome ad (WelcomePresenter: WelcomeAdPacket, DownAdPicPacket, App.startUp.action) and the
# share count (StatisticsPacket, ShareTools after a share).
import base64 as _base64

WELCOME = load('welcome.json')
SHARES = {}   # newsId -> shares counted


@route('/api/start/ad/query')
def welcome_ad(req):
    return reply({'error_no': '0', 'error_info': '', 'data': WELCOME['ad']})


@route('/portal_app/portal_app/App.startUp.action')
def cfw_welcome_ad(req):
    return reply(WELCOME['cfw_ad'])


@route('/api/start/ad/pic.png', '/portal_app/ad/pic.png')
def welcome_ad_picture(req):
    return 200, 'image/png', _base64.b64decode(WELCOME['pic_base64'])


@route('/api/news/saveShare')
def save_share(req):
    err = token_error(req)
    if err:
        return err
    news_id = req.param('newsId')
    with LOCK:
        SHARES[news_id] = SHARES.get(news_id, 0) + 1
        count = SHARES[news_id]
    return reply({'error_no': '0', 'error_info': '', 'newsId': news_id, 'shareCount': count})


@route('/api/news/shareCount')
def share_count(req):
    return reply({'error_no': '0', 'error_info': '', 'shareCount': SHARES.get(req.param('newsId'), 0)})


def _version(text):
    return [int(x) if x.isdigit() else 0 for x in (text or '0').split('.')]


@route('/api/version/get')
def check_update(req):
    # P0 version check (MainActivity / SettingActivity via CheckUpdatePacket)
    err = token_error(req)
    if err:
        return err
    v = WELCOME['p0_version']
    current = _version(req.param('appVersionText'))
    mode = 2 if current < _version(v['min_version']) else 1 if current < _version(v['latest']) else 0
    return reply({'error_no': '0', 'error_info': '', 'os': req.param('os'), 'appVersionText': req.param('appVersionText'),
                  'data': {'appVersionText': v['latest'], 'url': v['url'], 'updateMode': mode, 'changeLog': v['changeLog']}})
