# Account (我的): the unread message count (GetNewsCountPacket, club.news.example
# appApi/index.php?mod=notice&act=index, with the login token).
ACCOUNT = load('account.json')


@route('/appApi/index.php?mod=notice&act=index')
def unread_count(req):
    if not req.param('token'):
        return reply({'error': 'E00001', 'msg': '请先登录'})
    return reply({'error': 'E00000', 'msg': 'ok', 'data': {'count': ACCOUNT['unread_count']}})
