# Account (我的): the unread message count (GetNewsCountPacket, club.news.example
# appApi/index.php?mod=notice&act=index, with the login token). All the club's endpoints share the
# path /appApi/index.php and differ by mod/act, so this handler answers its own mod/act and hands
# any other to the handler that was registered for the path before it (if any).
ACCOUNT = load('account.json')
_account_club_next = ROUTES.get('/appApi/index.php')


@route('/appApi/index.php')
def account_club(req):
    if req.param('mod') == 'notice' and req.param('act') == 'index':
        if not req.param('token'):
            return reply({'error': 'E00001', 'msg': '请先登录'})
        return reply({'error': 'E00000', 'msg': 'ok', 'data': {'count': ACCOUNT['unread_count']}})
    if _account_club_next:
        return _account_club_next(req)
    return error(404, '没有这个地址: ' + req.path + '?mod=' + req.param('mod'))
